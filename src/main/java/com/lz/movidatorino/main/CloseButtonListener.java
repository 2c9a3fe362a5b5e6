/*
 * Closes the activity that hosts the full-screen pager when the close button on any page is
 * tapped, reaching it through the adapter's activity field.
 */
package com.lz.movidatorino.main;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

    final FullScreenImageAdapter adapter;
    CloseButtonListener(FullScreenImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }

}
