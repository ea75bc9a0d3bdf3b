/*
 * Hosts one WebView that shows the guide site, with a side drawer of shortcuts, an optional
 * adaptive banner ad and a consent prompt. onCreate builds the drawer, the banner when
 * PreferencesManager allows ads, and a fresh WebView, then loads the home URL. onStart starts the
 * consent form fetch and rechecks how old the banner request is, and onResume sends the user back
 * through LoadingActivity once the screen is older than the refresh interval. Each loadUrl shows a
 * progress dialog that WebClient dismisses when a page finishes or fails. Two seconds later
 * WebClient asks Ump to show the consent dialog if the form has loaded and none is running.
 */
package com.vs2.guidetvbelgique.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.vs2.guidetvbelgique.Constants
import com.vs2.guidetvbelgique.R
import com.vs2.guidetvbelgique.adapters.RecyclerListAdapter
import com.vs2.guidetvbelgique.databinding.ActivityMainBinding
import com.vs2.guidetvbelgique.ui.drawer.DrawerListItem
import com.vs2.guidetvbelgique.utilities.CustomWebChromeClient
import com.vs2.guidetvbelgique.utilities.PreferencesManager
import com.vs2.guidetvbelgique.utilities.Ump
import com.vs2.guidetvbelgique.utilities.Utils
import com.vs2.guidetvbelgique.utilities.appendTimeParamsToUrl
import com.vs2.guidetvbelgique.utilities.showProgressDialog

import java.net.URISyntaxException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Replaced every time createWebView runs, so other code reaches the current WebView through
     * this field rather than keeping its own reference.
     */
    private var webView: WebView? = null
    private val drawerAdapter = RecyclerListAdapter()
    /**
     * Holds the dialog from the latest loadUrl; dismissProgressDialog sets it back to null.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Set to true only by the completion callback of Ump.load in loadConsent, and read by
     * WebClient after each page load.
     */
    var consentLoadState: Boolean = false
    var consentInProgress: Boolean = false // To prevent consent dialog duplication
    /**
     * Stamped at the end of onCreate and compared in shouldRestartTheApp.
     */
    private var screenCreatedAtMillis: Long = 0L
    /**
     * Stays 0 until loadBanner first runs, so an earlier tryReloadBannerAd measures elapsed time
     * from the epoch and passes its interval check.
     */
    private var bannerAdLoadRequestedAtMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""

        println("MainActivity onCreate()")

        prepareDrawer()
        // A null bundle means a first creation, so the drawer starts closed; a re-created activity
        // keeps the drawer state the layout restored.
        if (savedInstanceState == null) {
            binding.drawerLayout.close()
        }

        println("MainActivity canShowAds: ${PreferencesManager.canShowAds}")
        // The flag is also set by the consent listener, so when ads are off here, a later consent
        // success can still start the banner through tryReloadBannerAd.
        if (PreferencesManager.canShowAds) {
            initBannerAd()
        }

        // Prepare the WebView:
        createWebView()

        // Load the home page
        loadHomePage()

        // Set the app icon
        setupAppLogo()

        screenCreatedAtMillis = System.currentTimeMillis()
    }

    override fun onStart() {
        super.onStart()
        println("MainActivity onStart()")
        // The listener is registered again on each start, and the banner is re-created only if its
        // last load request is older than the banner interval.
        loadConsent()
        tryReloadBannerAd()
    }

    override fun onResume() {
        super.onResume()
        println("MainActivity onResume()")
        if (shouldRestartTheApp()) {
            proceedToInitialScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        println("MainActivity onDestroy()")
        // dismissProgressDialog skips a destroyed activity, so the dialog is dismissed here first.
        progressDialog?.dismiss()
        dismissProgressDialog()
        binding.webViewContainer.removeAllViews()
        webView?.destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both items consume the event by returning true, even when the WebView has no history to
        // go back to.
        return when (item.itemId) {
            R.id.goBack -> {
                if (webView != null && webView!!.canGoBack()) {
                    webView!!.goBack()
                }
                true
            }
            R.id.showMenu -> {
                if (binding.drawerLayout.isOpen) {
                    binding.drawerLayout.close()
                } else {
                    binding.drawerLayout.open()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // A press that closes the open drawer does nothing else.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.close()
            return
        }
        // Back walks the WebView history first; the default handling runs only when there is none
        // left.
        if (webView != null && webView!!.canGoBack()) {
            webView!!.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    private fun loadConsent() {
        // isStarted tracks whether the consent dialog is up; success enables ads and tries the
        // banner, and an error turns ads off for later checks.
        Ump.setListener(object : Ump.Listener {
            override fun isStarted(started: Boolean) {
                consentInProgress = started
            }

            override fun onSuccess() {
                consentInProgress = false
                PreferencesManager.canShowAds = true
                tryReloadBannerAd()
            }

            override fun onError(msg: String) {
                consentInProgress = false
                PreferencesManager.canShowAds = false
            }
        })

        // Fetch the Consent Form (Load to cache)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                Ump.load(this@MainActivity) {
                    consentLoadState = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Re-create app after every hour (depending on the lifecycle)
     */
    private fun shouldRestartTheApp(): Boolean {
        // For example, a screen created 61 minutes ago gives 3,660,000 ms, which is above
        // INTERVAL_TO_NEXT_SCREEN_REFRESH_MILLIS (3,600,000), so it restarts. The check runs on
        // every onResume.
        val elapsedTime = System.currentTimeMillis() - screenCreatedAtMillis
        return elapsedTime > INTERVAL_TO_NEXT_SCREEN_REFRESH_MILLIS
    }

    private fun proceedToInitialScreen() {
        // Zero animation resources on both sides make the switch to LoadingActivity invisible.
        val options: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(this, 0, 0)
        val sourceIntent = Intent(this, LoadingActivity::class.java)
        sourceIntent.action = Constants.ACTION_RESTART_APP
        startActivity(sourceIntent, options.toBundle())
        // Finishing 1000 ms later lets LoadingActivity appear before this screen goes, and
        // overridePendingTransition(0, 0) suppresses the closing animation.
        binding.root.postDelayed({
            finish()
            overridePendingTransition(0, 0)
        }, 1000)
    }

    /**
     * Runs on the main dispatcher because it creates and attaches views; the returned Job is not
     * used by any caller.
     */
    private fun initBannerAd() = lifecycleScope.launch(Dispatchers.Main) {
        println("MainActivity initBannerAd()")
        val container = binding.adContainer
        val adView = AdView(this@MainActivity).apply {
            adUnitId = "ca-app-pub-0000000000000000/0000000000"
            println("ca-app-pub-0000000000000000/0000000000")
        }
        // Removing earlier views makes a re-init replace the banner instead of stacking a second
        // AdView. The old one is destroyed, which ends its retries.
        if (container.childCount != 0) {
            (container.getChildAt(0) as? AdView)?.destroy()
            container.removeAllViews()
        }
        container.addView(adView)
        adView.setAdSize(adSize)
        // Each failure schedules another load of the same AdView 20,000 ms later, so failures keep
        // retrying, and every retry restamps the request time through loadBanner.
        adView.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                println("MainActivity Failed to load ad: $error")
                container.postDelayed({
                    println("MainActivity Retrying to load banner ad")
                    loadBanner(adView)
                }, 20000)
            }
        }
        loadBanner(adView)
    }

    /**
     * Stamps the request time that tryReloadBannerAd compares against, so retries after a failure
     * also count as fresh requests.
     */
    fun loadBanner(adView: AdView) {
        adView.loadAd(AdRequest.Builder().build())
        bannerAdLoadRequestedAtMillis = System.currentTimeMillis()
    }

    /**
     * Re-try initializing the banner ad after every 15 minutes
     */
    private fun tryReloadBannerAd() {
        // Called from onStart, from consent success and from the no-network retry. A call within
        // the interval of the last request does nothing.
        val elapsedTime = System.currentTimeMillis() - bannerAdLoadRequestedAtMillis
        if (elapsedTime > INTERVAL_TO_NEXT_BANNER_AD_REFRESH_MILLIS) {
            println("MainActivity tryReloadBannerAd() -> init")
            if (PreferencesManager.canShowAds) {
                initBannerAd()
            }
        }
    }

    /**
     * Computed anew on each read. For example, 1080 px wide at density 2.625 gives 411.43,
     * truncated to 411 dp, which is passed as the anchored banner width.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    private fun prepareDrawer() {
        binding.drawerRecyclerView.adapter = drawerAdapter
        // Five entries in two groups; each onClick loads its target and then closes the drawer.
        // The fourth entry starts ConsentActivity instead of loading a URL.
        val drawerItems = ArrayList<DrawerListItem>().apply {
            // First block
            add(DrawerListItem(model = DrawerListItem.Model(getString(R.string.menu_action_now), R.drawable.ic_now),
                onClick = {
                    loadUrl(appendTimeParamsToUrl(Constants.baseUrl, "now"))
                    binding.drawerLayout.close()
                }
            ))
            // The "now" and "tonight" entries use the same base URL and helper as the home page,
            // with a different keyword.
            add(DrawerListItem(model = DrawerListItem.Model(getString(R.string.menu_action_tonight), R.drawable.ic_tonight),
                onClick = {
                    loadUrl(appendTimeParamsToUrl(Constants.baseUrl, "tonight"))
                    binding.drawerLayout.close()
                }
            ))
            add(DrawerListItem(model = DrawerListItem.Model(getString(R.string.menu_action_select_channels), R.drawable.ic_channels),
                onClick = {
                    loadUrl(Constants.channelSelectionUrl)
                    binding.drawerLayout.close()
                }
            ))

            // Second block
            add(DrawerListItem(model = DrawerListItem.Model(getString(R.string.menu_action_rate_app), R.drawable.ic_rate),
                onClick = {
                    showConsentScreen()
                    binding.drawerLayout.close()
                }
            ))
            add(DrawerListItem(model = DrawerListItem.Model(getString(R.string.menu_action_social_networks), R.drawable.ic_social),
                onClick = {
                    loadUrl(Constants.socialNetworksUrl)
                    binding.drawerLayout.close()
                }
            ))
        }
        // toList hands the adapter a copy instead of the mutable ArrayList.
        drawerAdapter.submitList(drawerItems.toList())
    }

    private fun showConsentScreen() {
        val intent = Intent(this, ConsentActivity::class.java)
        startActivity(intent)
    }

    private fun setupAppLogo() {
        // Tapping the logo goes through loadHomePage, which builds a new WebView and so drops the
        // back history.
        binding.appLogo.setOnClickListener {
            loadHomePage()
        }
        binding.appLogo.setImageResource(Constants.appLogoResId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createWebView() {
        // Clearing the container first keeps exactly one WebView attached when this runs again
        // from loadHomePage. The old one is destroyed once detached.
        if (binding.webViewContainer.childCount != 0) {
            binding.webViewContainer.removeAllViews()
            webView?.destroy()
        }
        // A new instance each time, so settings and clients are applied again below.
        webView = WebView(this@MainActivity)
        binding.webViewContainer.addView(webView)
        // WebClient dismisses the progress dialog, schedules the consent check and routes links.
        webView?.webViewClient = WebClient()
        webView?.webChromeClient = CustomWebChromeClient()
        webView?.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        webView?.isScrollbarFadingEnabled = true
        val webSettings: WebSettings? = webView?.settings
        webSettings?.apply {
            // Pinch zoom stays on with the on-screen buttons hidden, and wide viewport with
            // overview mode fits wide pages to the screen width.
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
    }

    private fun loadHomePage() {
        // Rebuilding the WebView before loading clears its history, so back from the home page
        // leaves the activity.
        createWebView()
        loadUrl(appendTimeParamsToUrl(Constants.baseUrl, "home"))
    }

    private fun loadUrl(url: String) {
        // Offline, no dialog is stored. The retry button calls loadUrl again, so it rechecks the
        // connection and reopens this dialog while still offline.
        if (Utils.isInternetConnectionActive()) {
            progressDialog = showProgressDialog(getString(R.string.loading_message))
            webView?.loadUrl(url)
        } else {
            showNoNetworkConnectionDialog(url)
        }
    }

    private fun showNoNetworkConnectionDialog(url: String) {
        AlertDialog.Builder(this@MainActivity)
            .setMessage(R.string.no_network_dialog_message)
            .setPositiveButton(R.string.no_network_dialog_action) { _, _ ->
                loadUrl(url)
                // The retry also rechecks the banner age, so the banner can be re-created once the
                // connection is back.
                tryReloadBannerAd()
            }
            .setNegativeButton(R.string.action_cancel) { _, _ -> /* no-op */ }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * The WebViewClient helps a WebView to handle notifications which occur when rendering content
     */
    inner class WebClient : WebViewClient() {
        /**
         * The 2000 ms delay runs in lifecycleScope, so it is cancelled if the activity is
         * destroyed first.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d("MainActivity", "Loaded url: $url")
            dismissProgressDialog()
            lifecycleScope.launch {
                delay(2000)
                if (consentLoadState) {
                    if (!consentInProgress) {
                        Ump.showConsentDialog(this@MainActivity)
                        println("MainActivity mConsentLoadState == true")
                    }
                }
            }
        }

        /**
         * This fires for each failing resource, not only the main page, so the dismiss and consent
         * check can run several times per page. consentInProgress blocks a second dialog only
         * after Ump reports it has started.
         */
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            dismissProgressDialog()
            lifecycleScope.launch {
                delay(2000)
                if (consentLoadState) {
                    if (!consentInProgress) {
                        Ump.showConsentDialog(this@MainActivity)
                        println("MainActivity mConsentLoadState == true")
                    }
                }
            }
        }

        /**
         * Always returns true, so the WebView never navigates on its own. Same-domain URLs are
         * reloaded here without a progress dialog, other URLs go to launchExternalBrowser, and a
         * URISyntaxException leaves the page unchanged.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                val domainName: String = Utils.getDomainName(url)
                if (domainName == Constants.domainName) {
                    view.loadUrl(url)
                } else {
                    launchExternalBrowser(url)
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            return true
        }

        /**
         * Opens the URL with ACTION_VIEW; when no app can handle it, the error is logged and the
         * user stays on the page.
         */
        fun launchExternalBrowser(url: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (exception: ActivityNotFoundException) {
                Log.e("MainActivity", "No activity available to handle Intent action")
            }
        }
    }

    /**
     * The finally block clears the field even when the dialog isn't showing, the activity is
     * finishing or destroyed, or dismiss throws IllegalArgumentException.
     */
    private fun dismissProgressDialog() {
        if (progressDialog == null) {
            return
        }
        try {
            val canDismiss = !isFinishing && !isDestroyed
            if (progressDialog!!.isShowing && canDismiss) {
                progressDialog!!.dismiss()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } finally {
            progressDialog = null
        }
    }
}
