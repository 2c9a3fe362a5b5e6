/*
 * Opens the details screen for the tapped row via host.showDetails.
 */
package com.lz.movidatorino.events;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the details of the clicked event
 */
class EventItemClickListener implements AdapterView.OnItemClickListener {

    final AboutFragment fragment;
    EventItemClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes events directly, which holds because the adapter is built over that
        // same list.
        fragment.host.showDetails(fragment.events.get(position));
    }
}
