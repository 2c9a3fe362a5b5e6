package com.lz.movidatorino.events;

import android.util.Log;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Callback of the remote events query filtered by music, by date or by name
 */
public class FilterEventsCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;

    /**
     * Appends to the list that the loading method cleared.
     */
    public FilterEventsCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        if (e == null) {
            for (int i=0; i <list.size(); i++) {
                ParseObject parseObjectEvent = list.get(i);
                fragment.events.add(fragment.toEventItem(parseObjectEvent));
                // Passing true keeps the filter bar visible for the filter chips. It runs once, on
                // the first row.
                if(i ==0) {
                    fragment.showResults(true);
                }
            }
            fragment.adapter.notifyDataSetChanged();

            // With no matches, the empty state is shown and the filter bar is hidden.
            if (list.size() == 0) {
                fragment.showEmptyState(false);
            }

        } else {
            Log.e("error", "Error query :" + e);
            fragment.showEmptyState(false);
        }
    }
}
