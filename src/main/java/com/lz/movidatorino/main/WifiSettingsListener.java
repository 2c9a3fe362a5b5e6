/*
 * Handles the network dialog's negative button by starting the system Wi-Fi settings screen from
 * the activity.
 */
package com.lz.movidatorino.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WifiSettingsListener implements DialogInterface.OnClickListener {

    final MainActivity_no_drawer activity;
    WifiSettingsListener(MainActivity_no_drawer activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // An implicit intent for the settings action; the system resolves which settings screen
        // opens.
        Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
        activity.startActivity(i);
    }
}
