/*
 * Helpers for Robolectric tests of MainActivity_no_drawer. start runs the activity through its
 * full setup, page returns the fragment currently in R.id.container, and offline removes the
 * active network. settle and waitUntil alternate draining the main looper with real sleeps, so
 * callbacks posted from other threads get to run.
 */
package com.lz.movidatorino;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;

import com.lz.movidatorino.main.MainActivity_no_drawer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Starts the app as the launcher does, and waits for what Parse answers on its threads. */
public final class TestApp {

    public static MainActivity_no_drawer start() {
        MainActivity_no_drawer activity = Robolectric.buildActivity(MainActivity_no_drawer.class).setup().get();
        // Runs the work that setup posted to the main looper, such as pending fragment
        // transactions, before the activity reaches the test.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static Fragment page(MainActivity_no_drawer activity) {
        // Fragment transactions commit through the main looper, so the looper is drained before
        // looking up the current page.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Leaves the device with no active network. */
    public static void offline(MainActivity_no_drawer activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, any connectivity check that goes through ConnectivityManager
        // finds none.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Lets the main looper run while Parse and Picasso answer on their threads. */
    public static void settle() throws InterruptedException {
        // Always 30 rounds of 100 ms, about three seconds, with no early exit. waitUntil suits
        // cases where there is a condition to check.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds. The condition is checked once more after
        // the loop, so a success in the last round still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
