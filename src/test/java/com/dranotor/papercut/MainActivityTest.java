/*
 * Robolectric tests that drive MainActivity through its screens: they type sizes into the five
 * input fields, click the floating buttons and menu items, press back, and read the resulting
 * views. Each test gets a fresh activity from start and tears it down in end. The helpers keep a
 * fixed order: calculate fills the fields and clicks fab, and click performs a click and then
 * idles the main looper so fragment changes and snackbars settle. draw renders the drawing view,
 * which has to happen before any summary figure is read.
 */
package com.dranotor.papercut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.preference.ListPreference;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Wrappers of the four size fields, whose hints show the chosen unit of measure.
     */
    private static final int[] SIZE_WRAPPERS = {R.id.edit_text_wrapper, R.id.edit_text_wrapper2,
            R.id.edit_text_wrapper3, R.id.edit_text_wrapper4};
    /**
     * Result labels that repeat the unit next to each size.
     */
    private static final int[] UNIT_LABELS = {R.id.TipoUnidadUno, R.id.TipoUnidadDos,
            R.id.TipoUnidadTres, R.id.TipoUnidadCuatro};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create, start, resume and makes the activity visible, so the input screen is
        // shown before each test.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs tasks posted during startup, such as the first fragment transaction and the
        // permission request.
        idle();
    }

    // Globals holds one ResultFragment for the whole process: the activity ends before the next test.
    @After
    public void end() {
        // Runs the rest of the lifecycle in order, so the next test builds its own activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void startsOnTheInputScreenWithTheToolbarAsActionBar() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("PaperCut", activity.getSupportActionBar().getTitle());
        assertEquals("PaperCut", toolbar.getTitle());
        for (int id : new int[]{R.id.widthPaper, R.id.heightPaper, R.id.widthArea, R.id.heightArea, R.id.quantityInput}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        for (int id : SIZE_WRAPPERS) {
            // With the default unit the hints read centimetres.
            assertEquals(activity.getString(R.string.centrimetros), ((TextInputLayout) activity.findViewById(id)).getHint());
        }
        assertTrue(activity.findViewById(R.id.fab).isShown());
    }

    @Test
    public void calculateShowsHowManyCutsFitAndRejectsMissingOrWrongData() {
        calculate("", "70", "30", "20", "2");
        // This message is a literal string in the code, not a string resource, so it is compared
        // as text.
        assertEquals("Introduce datos en todos los campos", snackbar());
        calculate("100", "70", "0", "20", "2");
        assertEquals(activity.getString(R.string.log_err_data_must_be_positive), snackbar());
        // A lone "." is not empty, so it passes the empty check, yet it is rejected with the same
        // message as zero.
        calculate(".", "70", "30", "20", "2");
        assertEquals(activity.getString(R.string.log_err_data_must_be_positive), snackbar());
        // The cut is 120 wide on a sheet 100 wide, so it cannot fit.
        calculate("100", "70", "120", "10", "2");
        assertEquals(activity.getString(R.string.log_err_cut_too_big), snackbar());
        // After each rejection the input form stays in place.
        assertNotNull(activity.findViewById(R.id.widthPaper));

        calculate("100", "70", "30", "20", "2");
        // A valid entry replaces the input form with the result, so its fields are gone from the
        // view tree.
        assertNull(activity.findViewById(R.id.widthPaper));
        assertFalse(activity.findViewById(R.id.fab).isShown());
        draw();
        // 9 is 3 cuts of 30 across 100 times 3 cuts of 20 across 70; 2 sheets give 18; 9 × 600 =
        // 5400 of 7000 is 77.14 percent.
        assertSummary("9", "18", "77.14");
        assertEquals("7000", text(R.id.AreaUtlilizadaPliego));
        assertEquals("600", text(R.id.AreaUtlilizadaCorte));
        assertEquals("5400", text(R.id.AreaUtlilizada));
        assertEquals("1600", text(R.id.AreaDesprediciadaPleigo));
        // The 1600 left of 7000 is 22.86 percent.
        assertEquals("22.86", text(R.id.AreaDesprediciadaPorcentaje));

        // The result stays on screen when the device is rotated.
        controller.recreate();
        // recreate builds a new activity instance, so the field has to be read again.
        activity = controller.get();
        idle();
        assertFalse(activity.findViewById(R.id.fab).isShown());
        draw();
        assertSummary("9", "18", "77.14");

        // A cut that divides the sheet fits exactly, and a cut under a pixel wide still draws.
        activity.onBackPressed();
        idle();
        // 100 / 6.25 = 16 and 70 / 17.5 = 4, so 64 cuts cover the whole sheet.
        calculate("100", "70", "6.25", "17.5", "1");
        draw();
        assertSummary("64", "64", "100");
        activity.onBackPressed();
        idle();
        calculate("1000", "700", "1", "700", "1");
        draw();
        // Only a positive count is checked here.
        assertTrue(Integer.parseInt(text(R.id.partesPorPliego)) > 0);
    }

    @Test
    public void rotateTurnsTheCutOnlyWhenItStillFits() {
        // The cut turned to 10 by 90 is taller than the 70 sheet, so the rotation has to be
        // refused.
        calculate("100", "70", "90", "10", "1");
        draw();
        String perSheet = text(R.id.partesPorPliego);
        click(R.id.fab_intercambiar);
        assertEquals(activity.getString(R.string.log_err_action_imposible), snackbar());
        draw();
        // A refused rotation leaves the count unchanged.
        assertEquals(perSheet, text(R.id.partesPorPliego));

        activity.onBackPressed();
        idle();
        calculate("100", "70", "30", "20", "2");
        click(R.id.fab_intercambiar);
        draw();
        // Turned to 20 by 30, 5 cuts across 100 times 2 down 70 give 10, and 6000 of 7000 is 85.71
        // percent.
        assertSummary("10", "20", "85.71");
    }

    @Test
    public void saveWritesNumberedJpegsAndRegistersThem() throws IOException {
        calculate("100", "70", "30", "20", "2");
        draw();
        click(R.id.fab_guardar);
        assertEquals(activity.getString(R.string.log_saving_image), snackbar());
        // The first save is numbered 000 in the PaperCut folder of external storage.
        File first = new File(Environment.getExternalStorageDirectory(), "PaperCut/file000.jpg");
        try (FileInputStream in = new FileInputStream(first)) {
            // 0xFF 0xD8 is the start marker of a JPEG file.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // Robolectric records each insert, so the first insert must register the saved file with
        // the media store.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues image = inserts.get(0).getContentValues();
        assertEquals(first.getAbsolutePath(), image.getAsString(MediaStore.Images.ImageColumns.DATA));
        assertEquals("image/jpeg", image.getAsString(MediaStore.Images.ImageColumns.MIME_TYPE));
        // After a save the button stays hidden until the drawing changes.
        assertFalse(activity.findViewById(R.id.fab_guardar).isShown());

        click(R.id.fab_intercambiar);
        assertTrue(activity.findViewById(R.id.fab_guardar).isShown());
        draw();
        click(R.id.fab_guardar);
        // A second save gets the next number rather than overwriting the first file.
        assertTrue(new File(first.getParentFile(), "file001.jpg").length() > 0);
    }

    @Test
    public void unitOfMeasureChangesTheHintsAndTheResultLabels() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        idle();
        assertFalse(activity.findViewById(R.id.fab).isShown());
        // Fragments are added with their class name as tag, which is how this one is found.
        Settings settings = (Settings) activity.getFragmentManager().findFragmentByTag(Settings.class.getName());
        ((ListPreference) settings.findPreference("unidad_de_medida")).setValue("0");

        activity.onBackPressed();
        idle();
        // Leaving settings brings the calculate button back.
        assertTrue(activity.findViewById(R.id.fab).isShown());
        String milimetros = activity.getString(R.string.milimetros);
        for (int id : SIZE_WRAPPERS) {
            assertEquals(milimetros, ((TextInputLayout) activity.findViewById(id)).getHint());
        }
        calculate("100", "70", "30", "20", "2");
        for (int id : UNIT_LABELS) {
            assertEquals(milimetros, text(id));
        }
    }

    @Test
    public void aboutShowsTheAppNameAndBackReturnsToInput() {
        shadowOf(activity).clickMenuItem(R.id.action_about);
        idle();
        assertFalse(activity.findViewById(R.id.fab).isShown());
        View about = activity.getFragmentManager().findFragmentByTag(About.class.getName()).getView();
        // The first child of the about layout holds the app name.
        assertEquals("PaperCut", ((TextView) ((ViewGroup) about).getChildAt(0)).getText().toString());

        activity.onBackPressed();
        idle();
        assertTrue(activity.findViewById(R.id.widthPaper).isShown());
        assertTrue(activity.findViewById(R.id.fab).isShown());
    }

    @Test
    public void backReturnsToInputToCalculateAgainThenFinishes() {
        calculate("100", "70", "30", "20", "2");
        activity.onBackPressed();
        idle();
        assertTrue(activity.findViewById(R.id.fab).isShown());
        calculate("100", "70", "50", "35", "1");
        draw();
        // 100 / 50 = 2 and 70 / 35 = 2, so 4 cuts fill the sheet.
        assertSummary("4", "4", "100");

        activity.onBackPressed();
        idle();
        // Back from the input screen after a result does not close the activity yet.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // A second back, with no result behind it, finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storagePermissionForeverDeniedOpensTheAppSettings() {
        // The storage permission is requested while the activity starts, so it is already pending
        // here.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // A denial that may not be asked again opens this app's details page in the system
        // settings.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.dranotor.papercut", settings.getDataString());
    }

    private void idle() {
        // Advancing the clock by a second also runs delayed tasks, such as snackbar animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void calculate(String widthPaper, String heightPaper, String widthCut, String heightCut, String quantity) {
        ((EditText) activity.findViewById(R.id.widthPaper)).setText(widthPaper);
        ((EditText) activity.findViewById(R.id.heightPaper)).setText(heightPaper);
        ((EditText) activity.findViewById(R.id.widthArea)).setText(widthCut);
        ((EditText) activity.findViewById(R.id.heightArea)).setText(heightCut);
        ((EditText) activity.findViewById(R.id.quantityInput)).setText(quantity);
        // The calculate button reads all five fields at once, so every field is set first.
        click(R.id.fab);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Draws the drawing, which fills the summary. No bitmap: Robolectric's rejects the empty rects Android skips. */
    private void draw() {
        // The drawing view is the only child placed in conteinerDraw.
        View draw = ((ViewGroup) activity.findViewById(R.id.conteinerDraw)).getChildAt(0);
        draw.draw(new Canvas());
    }

    private void assertSummary(String perSheet, String total, String usedPercent) {
        assertEquals(perSheet, text(R.id.partesPorPliego));
        assertEquals(total, text(R.id.partesTotales));
        assertEquals(usedPercent, text(R.id.AreaUtlilizadaPorcentaje));
    }

    private String snackbar() {
        // Snackbar text lives in a view with the design library's id, not one from this app.
        return text(android.support.design.R.id.snackbar_text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
