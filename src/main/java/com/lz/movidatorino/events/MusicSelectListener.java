package com.lz.movidatorino.events;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * OK button of the music choice dialog: filters the events by the chosen music
 */
class MusicSelectListener implements DialogInterface.OnClickListener {

    final AboutFragment fragment;
    final CharSequence[] sequences;

    /**
     * Keeps the same array the dialog shows, so indexes match.
     */
    MusicSelectListener(AboutFragment fragment, CharSequence[] sequences) {
        this.fragment = fragment;
        this.sequences = sequences;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Do something with the selection
        ListView listView = ((AlertDialog) dialog).getListView();
        // The checked position is read from the list, which starts at 0. Empty names start no
        // load.
        CharSequence sequenceS = sequences[listView.getCheckedItemPosition()];
        if(sequenceS != null && sequenceS.length() > 0) {
            fragment.loadEventsBySound(sequenceS.toString());
        }

    }
}
