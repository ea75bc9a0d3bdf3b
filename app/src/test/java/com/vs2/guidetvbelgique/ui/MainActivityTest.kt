/*
 * Drives the main screen under Robolectric, with preferences emptied before each test so that ad
 * permission and ad times start unset. Each test builds the activity through start, then acts on
 * its views, its WebView's client or its fields. The cases cover a page load behind the progress
 * dialog, the offline dialog, drawer and menu navigation, link routing, the consent form that
 * turns ads on, banner retry and refresh, and the restart after a long pause.
 */
package com.vs2.guidetvbelgique.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.vs2.guidetvbelgique.Constants
import com.vs2.guidetvbelgique.R
import com.vs2.guidetvbelgique.age
import com.vs2.guidetvbelgique.clearPreferences
import com.vs2.guidetvbelgique.idleUntil
import com.vs2.guidetvbelgique.utilities.PreferencesManager
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * Looked up on each read because the logo click puts a new WebView in the container, so a
     * reference taken earlier would point at the old one.
     */
    private val webView get() = activity.findViewById<FrameLayout>(R.id.webViewContainer).getChildAt(0) as WebView
    private val loadedUrl get() = shadowOf(webView).lastLoadedUrl
    private val drawer get() = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
    /**
     * getChildAt gives null while the container is empty, which is how the tests see that no
     * banner was created.
     */
    private val banner get() = activity.findViewById<FrameLayout>(R.id.adContainer).getChildAt(0) as AdView?

    @Before
    fun setUp() = clearPreferences()

    private fun start() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        looper.idle()
    }

    /** Lets the drawer's slide settle: Robolectric does not draw. */
    private fun settle() = repeat(40) {
        // Forty 20 ms steps move the clock 800 ms in all, and computeScroll after each step
        // advances the drawer's scroller as a drawn frame would.
        looper.idleFor(Duration.ofMillis(20))
        drawer.computeScroll()
    }

    /**
     * Hands the page's own WebViewClient a host lookup failure on the main frame of the last
     * loaded URL, the same call a failed load would make.
     */
    private fun pageError() = shadowOf(webView).webViewClient.onReceivedError(webView,
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(loadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        },
        object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        })

    @Test
    fun homePageLoadsBehindTheProgressDialog() {
        start()
        // The action bar shows no title text; the logo beside it is the one built from
        // R.drawable.logo_switzerland.
        assertEquals("", activity.supportActionBar!!.title)
        assertEquals(R.drawable.logo_switzerland,
            shadowOf(activity.findViewById<ImageView>(R.id.appLogo).drawable).createdFromResId)
        val url = Uri.parse(loadedUrl)
        val now = LocalDateTime.now()
        // With the query removed, the URL must equal Constants.baseUrl. The query holds the
        // current month, day and hour from Joda time plus page=home, so at 14:05 on 3 May the
        // values read 5, 3, 14 and home.
        assertEquals(Constants.baseUrl, url.buildUpon().clearQuery().build().toString())
        assertEquals(listOf("${now.monthOfYear}", "${now.dayOfMonth}", "${now.hourOfDay}", "home"),
            listOf("tmonth", "tday", "thour", "page").map { url.getQueryParameter(it) })
        val progress = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(progress.isShowing)
        shadowOf(webView).webViewClient.onPageFinished(webView, loadedUrl)
        assertFalse(progress.isShowing)
    }

    @Test
    fun offlineTheNoNetworkDialogCancelsOrRetriesTheSameUrl() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetworkInfo
        val connectivity = shadowOf(manager)
        // No active network from the first start, so the home page is never loaded and the
        // no-network dialog opens instead.
        connectivity.setActiveNetworkInfo(null)
        start()
        assertNull(loadedUrl)
        // The negative button only dismisses the dialog: the WebView still has no URL after the
        // looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertNull(loadedUrl)

        // Row 1 of the drawer is the tonight page; while offline, its click opens the no-network
        // dialog again.
        activity.findViewById<RecyclerView>(R.id.drawerRecyclerView).getChildAt(1).performClick()
        val noNetwork = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.no_network_dialog_message), shadowOf(noNetwork).message)
        connectivity.setActiveNetworkInfo(network)
        // Once the network is back, the positive button retries that same row's URL, ending in
        // page=tonight, behind a fresh progress dialog.
        noNetwork.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(loadedUrl.endsWith("page=tonight"))
        val progress = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(progress.isShowing)
        // A page error closes the progress dialog just as a finished page does.
        pageError()
        assertFalse(progress.isShowing)
    }

    @Test
    fun drawerEntriesLoadTheirPagesOrOpenTheConsentScreenThenClose() {
        start()
        val rows = activity.findViewById<RecyclerView>(R.id.drawerRecyclerView)
        // Expected URL ending for each drawer row in order; null marks the one row that starts the
        // consent screen instead of loading a page.
        val pages = listOf("page=now", "page=tonight", Constants.channelSelectionUrl, null, Constants.socialNetworksUrl)
        pages.forEachIndexed { row, page ->
            drawer.openDrawer(GravityCompat.START, false)
            rows.getChildAt(row).performClick()
            settle()
            assertFalse(drawer.isOpen)
            if (page == null) {
                assertEquals(ConsentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            } else {
                assertTrue(loadedUrl.startsWith("https://www.programmetv.ch/mobile/app/") && loadedUrl.endsWith(page))
            }
        }
    }

    @Test
    fun menuItemsAndTheBackKey() {
        start()
        // Gives the WebView pages to go back to, so the back key has history to use before it can
        // finish the screen.
        listOf("a", "b", "c").forEach { shadowOf(webView).pushEntryToHistory("https://www.programmetv.ch/$it") }
        shadowOf(activity).clickMenuItem(R.id.showMenu)
        settle()
        assertTrue(drawer.isOpen)
        shadowOf(activity).clickMenuItem(R.id.showMenu)
        settle()
        assertFalse(drawer.isOpen)

        drawer.openDrawer(GravityCompat.START, false)
        // With the drawer open, back only closes it and goes back in no history.
        activity.onBackPressed()
        settle()
        assertFalse(drawer.isOpen)
        assertEquals(0, shadowOf(webView).goBackInvocations)
        // The goBack menu item and then the back key each go back one page, two go-backs in all,
        // and the screen stays open.
        shadowOf(activity).clickMenuItem(R.id.goBack)
        activity.onBackPressed()
        assertEquals(2, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        // With no page left to go back to, back finishes the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun appLinksStayOthersOpenOutsideAndTheLogoReloadsHome() {
        start()
        val client = shadowOf(webView).webViewClient
        // Both the host with www and the bare host stay in the WebView: the override loads the URL
        // itself and returns true.
        for (url in listOf("https://www.programmetv.ch/a", "https://programmetv.ch/b")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url))
            assertEquals(url, loadedUrl)
        }
        // A foreign host starts an ACTION_VIEW intent and leaves the WebView on the last page it
        // loaded.
        client.shouldOverrideUrlLoading(webView, "https://www.example.org/c")
        val outside = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, outside.action)
        assertEquals("https://www.example.org/c", outside.dataString)
        assertEquals("https://programmetv.ch/b", loadedUrl)
        // an address with no host opens outside too
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.org"))
        assertEquals("mailto:info@example.org", shadowOf(activity).nextStartedActivity.dataString)

        val before = webView
        // The logo swaps in a new WebView and loads the home page into it.
        activity.findViewById<View>(R.id.appLogo).performClick()
        assertNotSame(before, webView)
        assertTrue(loadedUrl.endsWith("page=home"))
    }

    @Test
    fun consentFormAfterAPageAllowsAdsAndStartsTheBanner() {
        start()
        idleUntil { activity.consentLoadState }
        val client = shadowOf(webView).webViewClient
        val dialogs = ShadowDialog.getShownDialogs().size
        // While consentInProgress is set, a finished page opens no new dialog, even two seconds
        // later.
        activity.consentInProgress = true
        client.onPageFinished(webView, loadedUrl)
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)

        activity.consentInProgress = false
        // With the flag cleared, a page error leads to the consent dialog, which is not shown
        // before the full two seconds: none at 1999 ms.
        pageError()
        looper.idleFor(Duration.ofMillis(1999))
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        looper.idleFor(Duration.ofMillis(1))
        assertNull(banner)
        // Its positive button stores that ads may be shown and creates the banner.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(PreferencesManager.canShowAds)
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner!!.adUnitId)
        // the adaptive banner of a 320 dp wide screen is 50 dp tall; the listing and the drawer keep the rest
        // (Robolectric's WebView keeps no frame: its measured height tells)
        assertEquals((50 * activity.resources.displayMetrics.density).toInt(), banner!!.height)
        assertTrue(webView.measuredHeight > 0)
        assertTrue(activity.findViewById<RecyclerView>(R.id.drawerRecyclerView).getChildAt(0).height > 0)
    }

    @Test
    fun aFailedBannerRetriesAfter20sAndAnOldOneReloadsOnStart() {
        PreferencesManager.canShowAds = true
        start()
        val first = banner!!
        var reloaded = false
        val listener = first.adListener
        // The banner's own listener is kept aside to report a failure by hand; the replacement
        // only notes when a reload finishes.
        first.adListener = object : AdListener() {
            override fun onAdLoaded() {
                reloaded = true
            }
        }
        // A failed load retries after 20 s: no reload at 19 999 ms, a finished one at 20 000 ms.
        listener.onAdFailedToLoad(LoadAdError(3, "No fill"))
        looper.idleFor(Duration.ofMillis(19_999))
        assertFalse(reloaded)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(reloaded)

        // A stop and start soon after the request keeps the same AdView.
        controller.pause().stop().start().resume()
        looper.idle()
        assertSame(first, banner)
        // Moves the request time back one second past INTERVAL_TO_NEXT_BANNER_AD_REFRESH_MILLIS,
        // so the next start replaces the banner with a new AdView.
        age(activity, "bannerAdLoadRequestedAtMillis", INTERVAL_TO_NEXT_BANNER_AD_REFRESH_MILLIS + 1000)
        controller.pause().stop().start().resume()
        looper.idle()
        assertNotSame(first, banner)
    }

    @Test
    fun aScreenResumedAfterAnHourRestartsThroughLoading() {
        start()
        assertNull(shadowOf(activity).nextStartedActivity)
        // Ageing screenCreatedAtMillis one second past INTERVAL_TO_NEXT_SCREEN_REFRESH_MILLIS
        // makes a plain pause and resume start the loading screen with ACTION_RESTART_APP. The
        // main screen then finishes within the next second.
        age(activity, "screenCreatedAtMillis", INTERVAL_TO_NEXT_SCREEN_REFRESH_MILLIS + 1000)
        controller.pause().resume()
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(LoadingActivity::class.java.name, restart.component!!.className)
        assertEquals(Constants.ACTION_RESTART_APP, restart.action)
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)
    }
}
