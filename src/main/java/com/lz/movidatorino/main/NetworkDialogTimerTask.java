/*
 * A one-shot TimerTask that clears the static MainActivity_no_drawer.networkDialogShowing flag
 * when it fires, then stops its own Timer. The flag is shared by every instance, so any task that
 * ends resets it for the whole activity class.
 */
package com.lz.movidatorino.main;

import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

class NetworkDialogTimerTask extends TimerTask {

    final MainActivity_no_drawer activity;
    final Timer timer;

    NetworkDialogTimerTask(MainActivity_no_drawer activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public boolean cancel() {
        // The flag is reset here, so it clears both when the timer fires (run calls cancel) and on
        // any other cancel.
        Log.e("timer dialog", "finish timer");
        MainActivity_no_drawer.networkDialogShowing = false;

        // super.cancel returns true only if this call stopped a run that was still pending, but
        // the flag above is reset either way.
        return super.cancel();
    }

    @Override
    public void run() {
        // One-shot task: cancelling from run resets the dialog flag and stops the task, and
        // cancelling the timer ends its thread.
        cancel();
        // Cancelling the Timer from inside its task lets this run finish and discards any other
        // tasks still scheduled on it.
        timer.cancel();
    }
}
