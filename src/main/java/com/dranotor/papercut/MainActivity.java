package com.dranotor.papercut;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.thebrownarrow.permissionhelper.ActivityManagePermission;
import com.thebrownarrow.permissionhelper.PermissionResult;

public class MainActivity extends ActivityManagePermission {

    Toolbar toolbar;
    private double widthPaper = 0;
    private double heightPaper = 0;
    private double widthCut = 0;
    private double heightCut = 0;
    private Integer quantity = 0;
    private View container;
    private FloatingActionButton fab;
    /**
     * Selects what the FAB does; set once a result is shown and cleared in onBackPressed when
     * going back to the input screen.
     */
    private boolean alreadyCalculated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        container = findViewById(R.id.fragment);



        // This first transaction goes on the back stack too, so a back stack count of 1 means only
        // the input screen is showing. After a rotation the restored back stack is kept as it was.
        if (savedInstanceState == null) {
            replaceFragment(new MainActivityFragment());
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The FAB shows only on the input screen, as onBackPressed and the menu keep it.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            fab.hide();
        }

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!alreadyCalculated){
                    calculate(view);
                }

                else{
                    drawButton();
                }


            }
        });

        // Only the "never ask again" case does anything: it opens the app settings.
        askCompactPermission("android.permission.WRITE_EXTERNAL_STORAGE", new PermissionResult() {
            @Override
            public void permissionGranted() {
                //permission granted
            }

            @Override
            public void permissionDenied() {
                //permission denied
            }

            @Override
            public void permissionForeverDenied() {
                // user has check 'never ask again'
                // you need to open setting manually if you really need it
                openSettingsApp(MainActivity.this);
            }
        });


    }


    public void drawButton(){

    }

    public void calculate(View view) {
        EditText widthPaperET = (EditText) findViewById(R.id.widthPaper);
        EditText heightPaperET = (EditText) findViewById(R.id.heightPaper);
        EditText widthCutET = (EditText) findViewById(R.id.widthArea);
        EditText heightCutET = (EditText) findViewById(R.id.heightArea);
        EditText quantityET = (EditText) findViewById(R.id.quantityInput);

        // Only emptiness is checked here; numbers, positivity and fit are checked while and after
        // parsing.
        if (widthPaperET.length() >= 1 && (widthCutET.length() >= 1 && heightPaperET.length() >= 1)
                && heightCutET.length() >= 1 && quantityET.length() >= 1) {

            try {
                widthPaper = Double.parseDouble(widthPaperET.getText().toString());
                heightPaper = Double.parseDouble(heightPaperET.getText().toString());

                this.widthCut = Double.parseDouble(widthCutET.getText().toString());
                this.heightCut = Double.parseDouble(heightCutET.getText().toString());

                //Cast quantity to decimal base
                this.quantity = Integer.parseInt(quantityET.getText().toString());
            } catch (NumberFormatException e) {
                // Text such as "." or "-" is not a number: rejected like other wrong data.
                Snackbar.make(view, getResources().getString(R.string.log_err_data_must_be_positive), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                return;
            }


            //TODO Check if swapping is necessary
            Globals.papers[0] = new Paper(heightPaper, widthPaper);
            // Globals.papers is set before the checks below, so it keeps these values even when a
            // Snackbar rejects them.
            Globals.papers[1] = new Paper(this.heightCut, this.widthCut);

            //Introduce quantity to main paper
            Globals.papers[0].setQuantity(this.quantity);

            if (widthPaper > 0 && heightPaper > 0 && this.heightCut > 0 && this.widthCut > 0 && this.quantity > 0){
                // The cut area must be strictly smaller, and each side must fit without rotating.
                // For example, a 100x70 cut passes on 100x100 paper but not on 100x70 paper, since
                // the areas are equal.
                if (widthPaper * heightPaper > this.widthCut * this.heightCut && heightPaper >= this.heightCut && widthPaper >= this.widthCut) {

                    // The first Paper argument is always the paper's shorter side: 70 wide x 100
                    // high and 100 wide x 70 high both give Paper(70, 100). The cut is reordered
                    // the same way, following the paper rather than its own sides.
                    if(widthPaper < heightPaper){
                        Globals.papers[0] = new Paper(widthPaper, heightPaper);
                        Globals.papers[1] = new Paper(this.widthCut , this.heightCut);

                        //Introduce quantity to main paper
                        Globals.papers[0].setQuantity(this.quantity);
                    }

                    replaceFragment(Globals.resultFragment);

                    alreadyCalculated = true;
                    // The FAB is visible at this point, so the toggle hides it.
                    fabChange();

                }

                else {

                    Snackbar.make(view, getResources().getString(R.string.log_err_cut_too_big), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                    return;
                }

            }
            else {
                Snackbar.make(view, getResources().getString(R.string.log_err_data_must_be_positive), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                return;
            }

        }
        //Error message for if some field is empty
        else {
            Snackbar.make(view, "Introduce datos en todos los campos", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();
        }
    }

    private void fabChange (){
        if (fab.isShown()){
            fab.hide();
        } else{
            fab.show();
        }
    }

    private void replaceFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getName();
        String fragmentTag = backStateName;

        FragmentManager manager = getFragmentManager();
        // The class name serves as both back stack name and tag. If an entry exists, it pops back
        // to it and keeps it; otherwise a new entry is added only when no fragment has that tag.
        boolean fragmentPopped = manager.popBackStackImmediate (backStateName, 0);

        if (!fragmentPopped && manager.findFragmentByTag(fragmentTag) == null){ //fragment not in back stack, create it.
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(container.getId(), fragment, fragmentTag);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            ft.addToBackStack(backStateName);
            ft.commit();
        }
    }

    @Override
    public void onBackPressed(){
        // A count of 2 means one screen (result, settings or about) sits above the input screen,
        // so popping returns to input and restores the calculate FAB.
        if(getFragmentManager().getBackStackEntryCount() == 1){
            finish();
            super.onBackPressed();
        }

        else {
            if (getFragmentManager().getBackStackEntryCount() == 2){
                alreadyCalculated = false;
                fab.show();
                //cambia el fab
            }

            getFragmentManager().popBackStackImmediate();
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        switch (item.getItemId()){
            case R.id.action_settings:
                fab.hide();
                // Menu screens hide the FAB; onBackPressed shows it again on return to input.
                replaceFragment(new Settings());
                break;

            case R.id.action_about:
                fab.hide();
                replaceFragment(new About());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
