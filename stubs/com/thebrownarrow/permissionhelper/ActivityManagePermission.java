/*
 * Stand-in, written for this project, for the permission helper library of the same package,
 * which no registry here serves: an activity that asks for a runtime permission and tells a
 * PermissionResult the answer.
 */
package com.thebrownarrow.permissionhelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

public class ActivityManagePermission extends AppCompatActivity {

    private static final int REQUEST_CODE = 1;
    private PermissionResult permissionResult;

    /**
     * Tells permissionResult at once when the permission is granted already; otherwise asks
     * Android for it and tells the answer in onRequestPermissionsResult.
     */
    public void askCompactPermission(String permission, PermissionResult permissionResult) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionResult.permissionGranted();
        } else {
            this.permissionResult = permissionResult;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || permissionResult == null || permissions.length == 0) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            permissionResult.permissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
            permissionResult.permissionDenied();
        } else {
            permissionResult.permissionForeverDenied();
        }
    }

    /** Opens this app's details page in the system settings. */
    public void openSettingsApp(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }
}
