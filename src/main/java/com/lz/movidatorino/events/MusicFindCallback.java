/*
 * Handles the online music query. The fetched rows refresh the "musica" pin through
 * MusicUnpinCallback, and each row's "Nome" becomes a choice in the dialog. An empty result or an
 * error opens no dialog and leaves the screen as it was.
 */
package com.lz.movidatorino.events;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback of the remote music query: refreshes the "musica" pin and shows the music choice
 */
class MusicFindCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;

    MusicFindCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            // The re-pin runs in the background and does not delay the dialog; the next offline
            // loadMusicList reads what it stored.
            ParseObject.unpinAllInBackground("musica", new MusicUnpinCallback(this, list));

            List<String> nameMusicsL = new ArrayList<String>();
            for (int i=0; i <list.size(); i++) {
                ParseObject parseObjectEvent = list.get(i);
                nameMusicsL.add(parseObjectEvent.getString("Nome"));
            }

            if (nameMusicsL != null) {
                if (nameMusicsL.size() > 0) {
                    // A toArray call with an exactly sized array fills that array, giving the
                    // CharSequence[] that the dialog and MusicSelectListener index by position.
                    CharSequence[] sequences = nameMusicsL.toArray(new CharSequence[nameMusicsL.size()]);

                    fragment.showMusicChoiceDialog(sequences);

                }
            }
        } else {
            Log.e("error", "Error query :" + e);
        }
    }
}
