/*
 * Dismisses the dialog whose button was pressed; used for the positive button of the network-error
 * dialog.
 */
package com.lz.movidatorino.main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainActivity_no_drawer activity;

    DismissDialogListener(MainActivity_no_drawer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
