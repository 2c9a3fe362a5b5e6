/*
 * Set on the date chip in onStart; a click reloads every event through loadAllEvents, which drops
 * the date filter.
 */
package com.lz.movidatorino.events;

import android.view.View;

/**
 * Reloads all the events
 */
class RefreshClickListener implements View.OnClickListener {

    final AboutFragment fragment;
    RefreshClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAllEvents();
    }
}
