/*
 * Tests the events page, AboutFragment, against the seeded backend. It covers listing by priority
 * with the ad banner and pull-to-refresh, the offline fallback to pinned rows, the date filter and
 * its chip, and the music filter dialog with cancel, chip and offline pin. It also checks that a
 * retained page survives activity re-creation without loading again. The helpers open option menu
 * items through EventsTestCase.menu, wait for the music dialog and check an item in it.
 */
package com.lz.movidatorino.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lz.movidatorino.R;
import com.lz.movidatorino.TestApp;
import com.lz.movidatorino.main.MainActivity_no_drawer;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsPageTest extends EventsTestCase {

    /**
     * The three seeded titles in priority order; the third has no photo and a later date.
     */
    static final List<String> ALL = Arrays.asList("Concerto jazz al Valentino", "Serata jazz ai Murazzi", "Notte techno");
    /**
     * A subList view of ALL with its first two events. Both have jazz in their names and fall on
     * 20 December 2026.
     */
    static final List<String> JAZZ = ALL.subList(0, 2);

    @Test
    public void listShowsEventsByPriorityUnderTheBannerAndSwipeReloads() throws Exception {
        open();
        assertEquals(ALL, names());
        assertEquals(View.GONE, page.notFoundLayout.getVisibility());
        // the event without photo still has its row
        View row = page.adapter.getView(2, null, page.listView);
        assertEquals("Notte techno", ((TextView) row.findViewById(R.id.eventName)).getText().toString());
        assertEquals("31/12/26", ((TextView) row.findViewById(R.id.eventDate)).getText().toString());

        // The ad image arrives through Picasso off the main thread, so the test waits for a
        // drawable before checking the banner.
        TestApp.waitUntil(() -> page.adImage.getDrawable() != null);
        assertEquals(View.VISIBLE, page.adLayout.getVisibility());
        // Tapping cancelImage hides the whole adLayout.
        page.cancelImage.performClick();
        assertEquals(View.GONE, page.adLayout.getVisibility());

        // onRefresh is the pull-to-refresh entry point. The progress bar shows synchronously,
        // before any answer arrives.
        page.onRefresh();
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        // the list drops the old rows while it loads
        assertEquals(0, page.listView.getCount());
        waitLoaded();
        assertEquals(ALL, names());
    }

    @Test
    public void offlineShowsThePinnedRowsOrNotFound() throws Exception {
        open();
        // The first online load pins the events locally in the background, so the test waits for
        // all three before cutting the network.
        TestApp.waitUntil(() -> countPinned() == 3);
        TestApp.offline(activity);
        // With no active network, the reload answers from the pinned rows and returns the same
        // three names.
        page.loadAllEvents();
        waitLoaded();
        assertEquals(ALL, names());
        assertEquals(View.GONE, page.notFoundLayout.getVisibility());

        // unpinAll runs synchronously on the test thread and clears the default pin, so the next
        // offline load finds nothing.
        ParseObject.unpinAll();
        page.loadAllEvents();
        waitLoaded();
        assertEquals(View.VISIBLE, page.notFoundLayout.getVisibility());
    }

    private static int countPinned() {
        try {
            // count() blocks until the local datastore answers. Returning -1 on error just keeps
            // waitUntil waiting.
            return ParseQuery.getQuery("Events").fromLocalDatastore().count();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void dateFilterShowsThatDayAndItsChipShowsAllAgain() throws Exception {
        open();
        // The date menu item opens a fragment tagged datepicker, looked up after settle lets its
        // transaction run.
        menu(R.id.action_search_date);
        TestApp.settle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("datepicker"));

        // onDateSet is called directly with a null picker. Month 11 is December, counted from 0,
        // so the date is 20 December 2026, and the list empties before the filtered answer
        // arrives.
        page.onDateSet(null, 2026, 11, 20);
        assertEquals(0, page.listView.getCount());
        waitLoaded();
        assertEquals(JAZZ, names());
        assertEquals(View.VISIBLE, page.dateFilterContainer.getVisibility());
        // The check only requires the day number to appear in the chip text.
        assertTrue(page.dateFilterText.getText().toString().contains("20"));

        // Tapping the date chip reloads without the date, giving all three events again.
        page.dateFilterContainer.performClick();
        waitLoaded();
        assertEquals(ALL, names());

        // 21 December matches no event, so the not-found layout shows.
        page.onDateSet(null, 2026, 11, 21);
        waitLoaded();
        assertEquals(View.VISIBLE, page.notFoundLayout.getVisibility());
    }

    /**
     * Resets the shadow first, so getLatestAlertDialog can only return a dialog opened after this
     * point.
     */
    private AlertDialog musicDialog() throws InterruptedException {
        ShadowAlertDialog.reset();
        menu(R.id.action_search_sound);
        // offline, the network dialog comes first
        TestApp.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView() != null);
        // The wait above only ends on a dialog with a list, so this is the music dialog and not a
        // plain message dialog.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void choose(AlertDialog dialog, String music) {
        ListView list = dialog.getListView();
        // Items are matched on their toString text. If nothing matches, nothing is checked, yet
        // the positive button is still pressed.
        for (int i = 0; i < list.getCount(); i++) {
            if (music.equals(list.getItemAtPosition(i).toString())) {
                list.setItemChecked(i, true);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets the positive button's handling run before the caller
        // starts waiting.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void musicFilterShowsTheChosenMusicCancelKeepsAllAndOfflineUsesThePin() throws Exception {
        open();
        AlertDialog dialog = musicDialog();
        // The seeded music table has three entries.
        assertEquals(3, dialog.getListView().getCount());
        // Cancel leaves the full list and the hidden music chip as they were.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ALL, names());
        assertEquals(View.GONE, page.soundFilterContainer.getVisibility());

        // Choosing Jazz keeps only the first two events and shows the chip with that name.
        choose(musicDialog(), "Jazz");
        waitLoaded();
        assertEquals(JAZZ, names());
        assertEquals("Jazz", page.soundFilterText.getText().toString());
        assertEquals(View.VISIBLE, page.soundFilterContainer.getVisibility());

        // Tapping the music chip reloads all three events.
        page.soundFilterContainer.performClick();
        waitLoaded();
        assertEquals(ALL, names());

        // The music list is pinned under the name musica in the background; the test waits for all
        // three entries before going offline.
        TestApp.waitUntil(() -> {
            try {
                return ParseQuery.getQuery("Musica").fromPin("musica").count() == 3;
            } catch (Exception e) {
                return false;
            }
        });
        TestApp.offline(activity);
        // Offline, the dialog still lists three entries, which can only come from that pin.
        assertEquals(3, musicDialog().getListView().getCount());
    }

    @Test
    public void recreatedActivityKeepsTheFilteredPageWithoutQueryingAgain() throws Exception {
        // Builds its own controller, replacing the activity from @Before, because recreate needs
        // the controller.
        ActivityController<MainActivity_no_drawer> controller = Robolectric.buildActivity(MainActivity_no_drawer.class).setup();
        activity = controller.get();
        open();
        choose(musicDialog(), "Jazz");
        waitLoaded();

        // recreate destroys the activity and builds a new one. The page must come back with its
        // filter and rows and no progress bar, showing that no new load started.
        controller.recreate();
        activity = controller.get();
        AboutFragment recreated = (AboutFragment) TestApp.page(activity);
        // assertSame shows the fragment instance itself was retained, not rebuilt from saved
        // state.
        assertSame(page, recreated);
        assertEquals("Jazz", recreated.soundFilterText.getText().toString());
        assertEquals(View.GONE, recreated.progressBar.getVisibility());
        assertEquals(JAZZ, names());
    }
}
