package com.lz.movidatorino.events;

import android.content.DialogInterface;

/**
 * Item click of the music choice dialog
 */
class SoundChoiceListener implements DialogInterface.OnClickListener {

    final AboutFragment fragment;

    SoundChoiceListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Clicking only moves the check. The selection is read when OK is pressed.
     */
    public void onClick(DialogInterface dialog, int item) {
        // the selection is read when OK is pressed
    }
}
