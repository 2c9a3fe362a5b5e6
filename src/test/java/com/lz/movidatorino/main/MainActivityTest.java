/*
 * Drives the no-drawer main activity under Robolectric through its page fragments, permission
 * requests and offline dialog. Each test starts a fresh activity and taps buttons inside the
 * current page fragment, which page from TestApp returns. It then checks which fragment is shown,
 * the action bar state and which permissions were requested. The network dialog test depends on a
 * static flag in MainActivity_no_drawer and a five-second window, and both outlive a single
 * activity instance.
 */
package com.lz.movidatorino.main;

import static com.lz.movidatorino.TestApp.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.lz.movidatorino.R;
import com.lz.movidatorino.TestApp;
import com.lz.movidatorino.b.ContactFragment;
import com.lz.movidatorino.b.GenreFragment;
import com.lz.movidatorino.b.HomeFragment;
import com.lz.movidatorino.b.ParamFragment;
import com.lz.movidatorino.b.SearchFragment;
import com.lz.movidatorino.b.SettingsFragment;
import com.lz.movidatorino.b.StartFragment;
import com.lz.movidatorino.events.AboutFragment;
import com.parse.Parse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced before every test. Static state in MainActivity_no_drawer still carries over from
     * one test to the next.
     */
    private MainActivity_no_drawer activity;

    @Before
    public void start() {
        activity = TestApp.start();
    }

    private void tap(int id) {
        // Looks only inside the current page's view, so the id must belong to that fragment's
        // layout. An id that is not there gives null, and performClick then throws a
        // NullPointerException.
        page(activity).getView().findViewById(id).performClick();
    }

    private void back() {
        activity.onBackPressed();
    }

    @Test
    public void startShowsStartPageWithColouredActionBarAndParse() {
        assertTrue(page(activity) instanceof StartFragment);
        assertTrue(activity.getSupportActionBar().isShowing());
        // The action bar container keeps its background in a private field, so reflection is used
        // to read its colour.
        ColorDrawable bar = ReflectionHelpers.getField(
                activity.findViewById(android.support.v7.appcompat.R.id.action_bar_container), "mBackground");
        assertEquals(activity.getResources().getColor(R.color.action_bar_color), bar.getColor());
        assertTrue(Parse.isLocalDatastoreEnabled());

        // A PopupMenu supplies a plain Menu to inflate into without showing anything. The settings
        // item must be handled and return true.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void homeButtonsOpenPagesWithTheirTitlesAndBackReturns() {
        tap(R.id.buttonStart);
        assertTrue(page(activity) instanceof HomeFragment);
        // The home page puts a custom view in the action bar, so the DISPLAY_SHOW_CUSTOM bit has
        // to be set.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_CUSTOM) != 0);

        // Each row holds a button id on the home page, the fragment class it must open and the
        // action bar title expected for it.
        Object[][] pages = {
                {R.id.buttonGenre, GenreFragment.class, "Generi"},
                {R.id.buttonSettings, SettingsFragment.class, "Impostazioni"},
                {R.id.buttonContact, ContactFragment.class, "Contatti"},
                {R.id.buttonEvents, AboutFragment.class, "Eventi"},
        };
        for (Object[] p : pages) {
            tap((Integer) p[0]);
            assertEquals(p[1], page(activity).getClass());
            assertEquals(p[2], activity.getSupportActionBar().getTitle());
            // Going back to the home page after each entry is needed, because the next tap only
            // finds buttons in the home page's view.
            back();
            assertTrue(page(activity) instanceof HomeFragment);
        }

        ((TextView) page(activity).getView().findViewById(R.id.editSearch)).setText("jazz");
        tap(R.id.buttonSearch);
        assertTrue(page(activity) instanceof SearchFragment);
        // Two backs unwind first the search page and then the home page, which ends on the start
        // page.
        back();
        back();
        assertTrue(page(activity) instanceof StartFragment);
    }

    @Test
    public void grantedCameraOpensParamPageAndItsResultAsksStorage() {
        tap(R.id.buttonStart);
        tap(R.id.buttonCamera);
        // The camera permission is not granted yet, so tapping camera only requests it and the
        // home page stays in place.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertTrue(page(activity) instanceof HomeFragment);

        // Delivering a grant through the callback does not mark the permission as granted. The
        // callback moves on to a storage request instead.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Granting through the shadow lets the next tap find the permission held, so the param
        // page opens directly.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        tap(R.id.buttonCamera);
        Fragment param = page(activity);
        assertTrue(param instanceof ParamFragment);
        // The param fragment's root view is itself a TextView, with two lines of text.
        assertEquals("prova\nprova", ((TextView) param.getView()).getText().toString());
    }

    @Test
    public void cameraAfterDenialShowsSnackbarWhoseOkAsksAgain() {
        // When a rationale is due, the activity shows a snackbar instead of requesting. Idling the
        // looper lets it appear, and no request has been made yet.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        tap(R.id.buttonStart);
        tap(R.id.buttonCamera);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        TextView ok = activity.findViewById(android.support.design.R.id.snackbar_action);
        assertNotNull(ok);
        ok.performClick();
        // The snackbar's action button is what issues the camera request.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void offlineShowsOneNetworkDialogPerFiveSecondsWhoseButtonsCloseOrOpenWifi() throws Exception {
        // an earlier window of 5 seconds ends first
        TestApp.waitUntil(() -> !MainActivity_no_drawer.networkDialogShowing);
        TestApp.offline(activity);
        assertFalse(activity.isNetworkAvailable());
        assertFalse(activity.isNetworkAvailable());
        // Two offline checks made within the same window produce only one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Attenzione", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // Sleeping 5.5 seconds outlasts the five-second window, so the next offline check shows a
        // second dialog.
        Thread.sleep(5500);
        activity.isNetworkAvailable();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
