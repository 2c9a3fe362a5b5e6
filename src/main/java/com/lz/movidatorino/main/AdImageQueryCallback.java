/*
 * Receives the result of the ad-image query started in MainActivity_no_drawer.loadAdBanner. For
 * each returned record it reads the URL of the file column, asks Picasso to fetch that image into
 * its cache, and saves the URL in the default shared preferences. It uses the same key that
 * loadAdBanner checks, so once a URL is saved, later starts skip the query and only prefetch.
 */
package com.lz.movidatorino.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.squareup.picasso.Picasso;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.List;

class AdImageQueryCallback implements FindCallback<ParseObject> {

    final MainActivity_no_drawer activity;

    AdImageQueryCallback(MainActivity_no_drawer activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<ParseObject> list, ParseException e) {

        if (e == null) {

            // With several records, each one overwrites the same preference key, so the last
            // record's URL is kept. An empty list saves nothing, so the query runs again on the
            // next start.
            for (int i = 0; i < list.size(); i++) {
                //link dell'immagine pubblicitaria
                ParseObject object = list.get(i);
                ParseFile fileObject = object.getParseFile("imageFile"); //imposta il nome colonna del database
                String adImageLink = fileObject.getUrl();

                //pre caricamento immagine default banner
                Picasso.with(activity.getApplicationContext())
                        .load(adImageLink).fetch();

                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                //salvataggio in caso non ci sia connessione
                SharedPreferences.Editor spe = sp.edit();
                spe.putString("linkpubblicita", adImageLink);
                // commit writes to storage synchronously and returns whether it succeeded, unlike
                // apply.
                spe.commit();

            }

        } else {

            Log.e("error", "Error query ");
        }

    }
}
