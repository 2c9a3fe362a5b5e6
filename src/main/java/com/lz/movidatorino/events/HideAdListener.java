/*
 * Keeps its AboutFragment and sets that fragment's adLayout to GONE on each click. Nothing here
 * makes the banner visible again.
 */
package com.lz.movidatorino.events;

import android.view.View;

/**
 * Hides the ad banner
 */
class HideAdListener implements View.OnClickListener {

    final AboutFragment fragment;

    HideAdListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Hides only the ad banner; the filter bar stays as it is.
        fragment.adLayout.setVisibility(View.GONE);
    }
}
