/*
 * Verifies how the ad link is cached when the app starts. The first start stores a link in the
 * default shared preferences under linkpubblicita. A later start leaves a link that is already
 * there unchanged.
 */
package com.lz.movidatorino.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lz.movidatorino.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {

    @Test
    public void firstStartCachesTheServedAdLinkAndLaterStartsKeepIt() throws Exception {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        TestApp.start();
        // The link arrives asynchronously, so the test waits for the key to appear before reading
        // it.
        TestApp.waitUntil(() -> sp.contains("linkpubblicita"));
        String link = sp.getString("linkpubblicita", null);
        assertTrue(link, link.endsWith("_pubblicita.png"));
        // Opens a real HTTP connection, so the test needs network access, and the served image
        // must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(link).openConnection()).getResponseCode());

        // with a link cached, no query replaces it
        String cached = link.replace("_pubblicita.png", "_altra.png");
        sp.edit().putString("linkpubblicita", cached).commit();
        TestApp.start();
        // Nothing new appears to wait for on this start, so the test settles and then checks that
        // the planted value survived.
        TestApp.settle();
        assertEquals(cached, sp.getString("linkpubblicita", null));
    }
}
