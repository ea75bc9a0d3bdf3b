/*
 * Drives the legacy HostActivity under Robolectric through its static fields: the drawer list, the
 * listing WebView in HomeFragment and the shared progress dialog. The helpers read these afresh
 * each time, since reload and the logo put a new WebView in place. Tests cover the first screen
 * and its banner, each of the six drawer entries, reload, the logo, the back key, a recreation
 * that keeps the selection, and the no-internet dialog that retries the last selection.
 */
package com.vs2.programmetvsuisse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import com.vs2.programmetvsuisse.customDialogs.InternetDialog;
import com.vs2.programmetvsuisse.fragments.HomeFragment;
import com.vs2.programmetvsuisse.objects.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HostActivityTest {
    private ActivityController<HostActivity> controller;
    private HostActivity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static String loadedUrl() {
        return shadowOf(HomeFragment.mWebView).getLastLoadedUrl();
    }

    /**
     * Clicks a drawer row the way the ListView would, passing the position as the id too, then
     * runs what the click posted.
     */
    private void select(int position) {
        ListView list = HostActivity.mDrawerList;
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /**
     * Data of the next intent the activity started, for entries that open outside the app.
     */
    private String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsTheHeaderLogoTheSixEntriesAndTheDefaultListing() {
        start();
        assertNotNull(activity.getSupportActionBar().getCustomView().findViewById(R.id.imageViewHeader));
        assertEquals(6, HostActivity.mDrawerList.getAdapter().getCount());
        assertEquals(Global.URL_DEFAULT, loadedUrl());
        // the banner is the standard 50 dp one; the listing takes the rest
        // (Robolectric's WebView keeps no frame: its measured height tells)
        float density = activity.getResources().getDisplayMetrics().density;
        // The (int) cast truncates, so at density 1.5 the banner must be 75 px tall.
        assertEquals((int) (50 * density), activity.findViewById(R.id.adMob).getHeight());
        assertTrue(HomeFragment.mWebView.getMeasuredHeight() > 0);
    }

    @Test
    public void drawerEntriesLoadTheirListingOrOpenOutside() {
        start();
        select(0);
        // Entry 0 loads its listing and shows the progress dialog until the page finishes.
        assertEquals(Global.URL_ENCEMOMENT, loadedUrl());
        assertTrue(HostActivity.sProgressDialog.isShowing());
        shadowOf(HomeFragment.mWebView).getWebViewClient().onPageFinished(HomeFragment.mWebView, loadedUrl());
        assertFalse(HostActivity.sProgressDialog.isShowing());
        select(1);
        assertEquals(Global.URL_CESOIR, loadedUrl());
        select(3);
        assertEquals(Global.URL_NOTER_APP, loadedUrl());

        // Entry 2 loads nothing: it opens a chooser wrapping an ACTION_SEND intent.
        select(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Entries 4 and 5 each start an intent on their outside page instead of loading it.
        select(4);
        assertEquals("https://www.facebook.com/tvlistings.example", nextStarted());
        select(5);
        assertEquals("https://plus.google.com/+TvListingsExample/posts", nextStarted());
    }

    @Test
    public void reloadRepeatsTheSelectionTheLogoLoadsHomeAndBackGoesThroughHistory() {
        start();
        select(0);
        WebView before = HomeFragment.mWebView;
        // Reload clears the old WebView's cache, builds a new WebView and loads the current
        // selection again.
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        idle();
        assertTrue(shadowOf(before).wasClearCacheCalled());
        assertNotSame(before, HomeFragment.mWebView);
        assertEquals(Global.URL_ENCEMOMENT, loadedUrl());

        // The header logo loads the default listing.
        activity.getSupportActionBar().getCustomView().findViewById(R.id.imageViewHeader).performClick();
        idle();
        assertEquals(Global.URL_DEFAULT, loadedUrl());

        ShadowWebView webView = shadowOf(HomeFragment.mWebView);
        webView.pushEntryToHistory("http://www.schedule.example/a");
        webView.pushEntryToHistory("http://www.schedule.example/b");
        // The first back goes back in the WebView instead of finishing; the second back finishes
        // the screen.
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsListingAndItsSelection() {
        start();
        select(3);
        // recreate destroys and rebuilds the activity; the listing and the selected entry survive,
        // so reload repeats entry 3.
        activity = controller.recreate().get();
        idle();
        assertEquals(Global.URL_NOTER_APP, loadedUrl());
        shadowOf(activity).clickMenuItem(R.id.menu_reload);
        idle();
        assertEquals(Global.URL_NOTER_APP, loadedUrl());
    }

    @Test
    public void offlineTheNoInternetDialogReloadsTheLastSelection() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Offline from the start, so the first screen shows the no-internet dialog and loads
        // nothing.
        shadowOf(manager).setActiveNetworkInfo(null);
        start();
        InternetDialog dialog = (InternetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The OK button only closes the dialog; no listing is loaded.
        dialog.buttonOk.performClick();
        assertFalse(dialog.isShowing());
        assertNull(loadedUrl());

        // Selecting entry 1 offline opens a fresh dialog. Tapping its error text once back online
        // closes it and loads that entry.
        select(1);
        dialog = (InternetDialog) ShadowDialog.getLatestDialog();
        shadowOf(manager).setActiveNetworkInfo(network);
        dialog.findViewById(R.id.textviewError).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Global.URL_CESOIR, loadedUrl());
    }
}
