/*
 * Base class for events page tests. Each test gets a freshly started activity, and open shows the
 * events page and waits for its first load. waitLoaded treats a GONE progress bar as the end of a
 * load, and names reads titles from the page's events list. menu inflates the page's options into
 * a PopupMenu's menu and selects one item, as the action bar would.
 */
package com.lz.movidatorino.events;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.lz.movidatorino.TestApp;
import com.lz.movidatorino.c.MovieDetails;
import com.lz.movidatorino.main.MainActivity_no_drawer;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** An events page opened as the activity opens it, against the seeded backend. */
abstract class EventsTestCase {

    MainActivity_no_drawer activity;
    AboutFragment page;

    @Before
    public void start() {
        activity = TestApp.start();
    }

    AboutFragment open() throws InterruptedException {
        activity.showAbout();
        page = (AboutFragment) TestApp.page(activity);
        waitLoaded();
        return page;
    }

    void waitLoaded() throws InterruptedException {
        // Returns at once if the bar is already GONE, so it only waits correctly when the load
        // shows the bar before this is called.
        TestApp.waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
    }

    List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the events list directly, so it reflects the adapter's data, not what the list
        // view has drawn.
        for (Object event : page.events) {
            names.add(((MovieDetails) event).getTitle());
        }
        return names;
    }

    void menu(int id) {
        // The PopupMenu, anchored to null, is only used for its empty Menu; no popup is shown.
        Menu menu = new PopupMenu(activity, null).getMenu();
        page.onCreateOptionsMenu(menu, new MenuInflater(activity));
        page.onOptionsItemSelected(menu.findItem(id));
    }
}
