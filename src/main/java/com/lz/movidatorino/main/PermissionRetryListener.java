/*
 * A Snackbar action that requests the stored permission again with the stored request code. The
 * answer therefore reaches the activity's onRequestPermissionsResult just like a direct request.
 */
package com.lz.movidatorino.main;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

class PermissionRetryListener implements View.OnClickListener {

    final MainActivity_no_drawer activity;
    final String permission;
    final int requestCode;

    PermissionRetryListener(MainActivity_no_drawer activity, String permission, int requestCode) {

        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    /**
     * requestPermissions exists only from Android M, and checkPermission creates this listener
     * only after its M version check passes.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(View v) {
        activity.requestPermissions(new String[]{permission}, requestCode);
    }
}
