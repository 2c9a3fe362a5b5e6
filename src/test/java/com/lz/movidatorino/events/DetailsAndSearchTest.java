/*
 * Tests the detail and search pages against the seeded backend, through EventsTestCase. tapRow
 * clicks a list row through the Robolectric shadow and expects the page to switch to a
 * DetailFragment; text reads one of its views. One test follows a row to its details and the photo
 * into FullScreenViewActivity and out again, then checks the event without a photo. The other
 * searches a matching word and then a word that matches nothing.
 */
package com.lz.movidatorino.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lz.movidatorino.R;
import com.lz.movidatorino.TestApp;
import com.lz.movidatorino.b.DetailFragment;
import com.lz.movidatorino.b.ImageStore;
import com.lz.movidatorino.b.SearchFragment;
import com.lz.movidatorino.main.FullScreenViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailsAndSearchTest extends EventsTestCase {

    private Fragment tapRow(int position) {
        // The shadow's click runs the list's item listener, and TestApp.page drains the looper so
        // the resulting transaction is committed before the lookup.
        shadowOf(page.listView).performItemClick(position);
        Fragment details = TestApp.page(activity);
        assertTrue(details instanceof DetailFragment);
        return details;
    }

    private static String text(Fragment details, int id) {
        return ((TextView) details.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensItsDetailsWhosePhotoOpensFullScreenUntilClosed() throws Exception {
        open();
        Fragment details = tapRow(0);
        assertEquals("Concerto jazz al Valentino", text(details, R.id.detailName));
        // The date shows in MovieDetails' dd/MM/yy form.
        assertEquals("20/12/26", text(details, R.id.detailDate));
        // detailPrice, detailPhone and detailAddress show getDirector, getGenre and getRuntime, so
        // these values come from those fields of the seeded event.
        assertEquals("10 euro", text(details, R.id.detailPrice));
        assertEquals("011 1234567", text(details, R.id.detailPhone));
        assertEquals("Parco del Valentino, Torino", text(details, R.id.detailAddress));

        details.getView().findViewById(R.id.detailPhoto).performClick();
        // The fragment only asks for the viewer to start. The test therefore takes the intent from
        // the shadow and builds the activity by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        // The position extra indexes the shared ImageStore list; the default of -1 would make get
        // throw if the extra were missing.
        String url = ImageStore.images.get(intent.getIntExtra("position", -1)).getUrl();
        assertTrue(url, url.endsWith("_concerto.png"));

        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getAdapter().getCount());
        // The close button sits in the pager's first page view, which is child 0 once setup has
        // run.
        pager.getChildAt(0).findViewById(R.id.btnClose).performClick();
        assertTrue(viewer.isFinishing());

        // Back pops the details transaction. page is looked up again before tapRow uses its
        // listView.
        activity.onBackPressed();
        page = (AboutFragment) TestApp.page(activity);
        // Row 2, the third by priority, is the seeded event without a photo.
        Fragment withoutPhoto = tapRow(2);
        assertEquals("Notte techno", text(withoutPhoto, R.id.detailName));
        assertEquals(View.GONE, withoutPhoto.getView().findViewById(R.id.detailPhoto).getVisibility());
    }

    @Test
    public void searchListsTheEventsWhoseNameHasTheWordAndOpensTheirDetails() throws Exception {
        // Calls showSearch on the activity directly, bypassing HomeFragment's search field.
        activity.showSearch("jazz");
        page = (AboutFragment) TestApp.page(activity);
        assertTrue(page instanceof SearchFragment);
        waitLoaded();
        // Both names containing "jazz" come back in priority order, the same as the first two of
        // the full list.
        assertEquals(EventsPageTest.JAZZ, names());
        assertEquals("Ricerca", activity.getSupportActionBar().getTitle());
        assertEquals("Serata jazz ai Murazzi", text(tapRow(1), R.id.detailName));

        // A word that no name contains ends with the not-found layout shown instead of rows.
        activity.showSearch("nessuno");
        page = (AboutFragment) TestApp.page(activity);
        waitLoaded();
        assertEquals(View.VISIBLE, page.notFoundLayout.getVisibility());
    }
}
