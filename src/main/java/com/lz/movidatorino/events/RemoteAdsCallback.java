/*
 * Handles the ad query result. It takes the imageFile of the first returned object and loads its
 * URL into the fragment's adImage with Picasso. When nothing usable comes back, it hides adLayout.
 */
package com.lz.movidatorino.events;

import android.util.Log;
import android.view.View;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Callback of the remote AD query: shows the banner image, or hides the banner
 */
class RemoteAdsCallback implements FindCallback<ParseObject> {

    final AboutFragment fragment;

    RemoteAdsCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {
        ParseFile imageFile = null;
        // An error, an empty list and a first object without imageFile all leave imageFile null
        // and hide the banner. Only the error case is logged.
        if (e == null && list.size() > 0) {
            imageFile = list.get(0).getParseFile("imageFile");
        } else if (e != null) {
            Log.e("error", "Error query :" + e);
        }

        if (imageFile != null) {
            // The load is asynchronous, so adImage gets its drawable later; the tests wait for it.
            Picasso.with(fragment.getActivity()).load(imageFile.getUrl()).into(fragment.adImage);
        } else {
            fragment.adLayout.setVisibility(View.GONE);
        }
    }
}
