package com.lz.movidatorino.events;

import android.content.DialogInterface;

/**
 * Cancel button of the music choice dialog
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final AboutFragment fragment;

    CancelClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The dialog closes by itself, and any selection is dropped.
     */
    public void onClick(DialogInterface dialog, int which) {
        // nothing to do on cancel

    }
}
