/*
 * Keeps its AboutFragment and calls that fragment's loadAllEvents on every click, running the full
 * reload that method performs.
 */
package com.lz.movidatorino.events;

import android.view.View;

/**
 * Reloads all the events
 */
class SoundFilterClickListener implements View.OnClickListener {

    final AboutFragment fragment;
    SoundFilterClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Attached to the music chip, so tapping it clears the music filter.
        fragment.loadAllEvents();
    }
}
