/*
 * Handles the offline music query on the "musica" pin, turning each row's "Nome" into a choice and
 * opening showMusicChoiceDialog. If nothing was ever pinned there, only a warning is logged and no
 * dialog appears.
 */
package com.lz.movidatorino.events;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback of the pinned music query: shows the music choice
 */
class MusicLoadCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;

    MusicLoadCallback(AboutFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            List<String> nameMusicsL = new ArrayList<String>();
            for (int i=0; i <list.size(); i++) {
                ParseObject parseObjectEvent = list.get(i);
                nameMusicsL.add(parseObjectEvent.getString("Nome"));
            }

            if (nameMusicsL != null) {
                if (nameMusicsL.size() > 0) {
                    // The array order matches the query order, so the dialog position maps back to
                    // the same music name.
                    CharSequence[] sequences = nameMusicsL.toArray(new CharSequence[nameMusicsL.size()]);


                    fragment.showMusicChoiceDialog(sequences);

                } else {
                    Log.w("list", "warning nothing query");
                }
            }
        } else {
            Log.e("error", "Error query :" + e);

        }
    }
}
