/*
 * Test that runs the app and prints the screen text. start builds the activity and settle lets
 * background answers arrive. Each label from the taps property is then found by tap on the topmost
 * window, and the screen is printed again. top prefers a showing dialog over the activity, and
 * printTexts writes every shown non-empty text, with brackets marking clickable ones. A label that
 * matches nothing fails the run.
 */
package com.lz.movidatorino;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lz.movidatorino.main.MainActivity_no_drawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in Robolectric, its host, and prints what the screen shows. The labels in the
 * property "taps" (comma separated) are tapped in turn, the screen printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws InterruptedException {
        MainActivity_no_drawer activity = TestApp.start();
        TestApp.settle();
        print("avvio", activity.getWindow().getDecorView());
        // With no property, the empty default splits into one empty label, which is skipped. For
        // example, taps=" A, B" gives " A" and " B", each trimmed before matching.
        for (String label : System.getProperty("taps", "").split(",")) {
            if (label.isEmpty()) continue;
            // Matching uses the trimmed label, but the error message shows it untrimmed.
            if (!tap(top(activity), label.trim())) throw new AssertionError("nessun \"" + label + "\" sullo schermo");
            TestApp.settle();
            print(label, top(activity));
        }
    }

    private static View top(MainActivity_no_drawer activity) {
        // The latest dialog may already be closed, so isShowing decides whether the dialog window
        // or the activity window is searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** Taps the first view that shows the label: its list row, or its first clickable holder. */
    private static boolean tap(View view, String label) {
        // Only a shown TextView whose whole text equals the label matches; a partial match does
        // not count.
        if (view.isShown() && view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            // The walk starts at the matched view itself and stops at the first useful ancestor.
            // If it reaches the root without one, tap goes on searching the children below.
            for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
                // The list check comes before isClickable, so a row inside an AdapterView gets an
                // item click, which runs the list's item listener, even when the row is clickable.
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    // getPositionForView gives the row's adapter position; the id argument is
                    // always 0 here.
                    list.performItemClick(v, list.getPositionForView(v), 0);
                    return true;
                }
                if (v.isClickable()) {
                    v.performClick();
                    return true;
                }
            }
        }
        // Children are tried in order, so the first match in depth-first order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private static void print(String step, View root) {
        System.out.println("== " + step);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped with all of its children.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println(view.isClickable() ? "  [" + text + "]" : "  " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
