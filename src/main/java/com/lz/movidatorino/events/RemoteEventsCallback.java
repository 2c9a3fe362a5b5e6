/*
 * Handles the online, unfiltered query started by loadAllEvents. Before the list is filled, it
 * starts replacing the local pins with the fetched events (unpin here, then pin in
 * EventsUnpinCallback), which the offline queries read. Each row becomes a MovieDetails appended
 * to the fragment's events.
 */
package com.lz.movidatorino.events;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Callback of the remote events query: refreshes the local pins and fills the list
 */
class RemoteEventsCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;
    RemoteEventsCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            // Unpinning runs in the background while the list is built below, and the same list
            // object is pinned once it finishes.
            ParseObject.unpinAllInBackground(new EventsUnpinCallback(this, list));

            for (int i=0; i <list.size(); i++) {
                ParseObject parseObjectEvent = list.get(i);
                fragment.events.add(fragment.toEventItem(parseObjectEvent));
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
            Log.e("error", "Error query -:" + e.toString());
            fragment.showEmptyState(false);
        }
    }
}
