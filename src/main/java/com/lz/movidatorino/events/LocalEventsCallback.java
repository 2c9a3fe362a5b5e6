/*
 * Handles the offline branch of loadEventsBySound. Each object read from the local datastore
 * becomes a MovieDetails appended to the fragment's events.
 */
package com.lz.movidatorino.events;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Callback of the local events query used when the music filter is offline
 */
class LocalEventsCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;

    LocalEventsCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            for (int i=0; i <list.size(); i++) {
                ParseObject parseObjectEvent = list.get(i);
                fragment.events.add(fragment.toEventItem(parseObjectEvent));
                if(i ==0) {
                    // Passing false hides the filter bar and both chips, including the music chip
                    // that loadEventsBySound just showed.
                    fragment.showResults(false);
                }
            }
            fragment.adapter.notifyDataSetChanged();

            // No rows, or an error below, shows the empty state in place of the spinner.
            if (list.size() == 0) {
                fragment.showEmptyState(false);
            }
        } else {
            Log.e("error", "Error query :" + e);
            fragment.showEmptyState(false);
        }
    }
}
