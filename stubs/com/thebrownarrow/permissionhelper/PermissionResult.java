/*
 * Stand-in, written for this project, for the permission helper library of the same package,
 * which no registry here serves: the answer to ActivityManagePermission.askCompactPermission.
 */
package com.thebrownarrow.permissionhelper;

public interface PermissionResult {

    void permissionGranted();

    void permissionDenied();

    /** Denied with "never ask again": Android will not ask the user any more. */
    void permissionForeverDenied();
}
