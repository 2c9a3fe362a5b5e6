/*
 * Handles the offline, unfiltered query started by loadAllEvents. Each pinned object becomes a
 * MovieDetails appended to the fragment's events list. An empty result or an error leads to the
 * empty state.
 */
package com.lz.movidatorino.events;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Callback of the local events query used offline
 */
class CachedEventsCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;
    CachedEventsCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            for (int i=0; i <list.size(); i++) {
                ParseObject parseObjectEvent = list.get(i);
                fragment.events.add(fragment.toEventItem(parseObjectEvent));
                // Runs once, on the first row, so the spinner goes as soon as anything is listed.
                if(i ==0) {
                    fragment.showResults(false);
                }
            }
            fragment.adapter.notifyDataSetChanged();

            // An empty list skips the loop, so showResults never ran and the empty state replaces
            // the spinner.
            if (list.size() == 0) {
                fragment.showEmptyState(false);
            }
        } else {
            Log.e("error", "Error query :" + e);
            fragment.showEmptyState(false);
        }
    }
}
