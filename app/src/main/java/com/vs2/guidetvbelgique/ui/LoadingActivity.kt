/*
 * Acts as a splash screen that decides on each start whether to show an app-open ad, then opens
 * MainActivity and closes itself. onStart checks whether ads are allowed and whether an hour has
 * passed since the last shown ad. prepareAndShowAd either shows an ad that is already available,
 * or registers a load listener and starts loading. That listener leads to showAd or
 * proceedToContent. showAd, proceedToContent and onDestroy all clear the load listener. Only a
 * successful display records the time that shouldShowAd compares against.
 */
package com.vs2.guidetvbelgique.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.vs2.guidetvbelgique.App
import com.vs2.guidetvbelgique.databinding.ActivityLoadingBinding
import com.vs2.guidetvbelgique.utilities.AppOpenAdManager
import com.vs2.guidetvbelgique.utilities.OnShowAdCompleteListener
import com.vs2.guidetvbelgique.utilities.PreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingActivity : AppCompatActivity() {

    /**
     * Resolved lazily from the App singleton; every use goes through ?., so a null manager turns
     * each call into a no-op.
     */
    private val appOpenAdManager by lazy {
        App.instance.appOpenAdManager
    }

    private val binding by lazy {
        ActivityLoadingBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // Show an ad when ads are allowed and one is due; otherwise go straight to the content.
        if (PreferencesManager.canShowAds && shouldShowAd()) {
            prepareAndShowAd()
        } else {
            proceedToContent()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        appOpenAdManager?.removeAdLoadResultListener()
    }

    /**
     * Runs on the main dispatcher inside lifecycleScope, so the coroutine is tied to this
     * activity's lifecycle.
     */
    private fun prepareAndShowAd() = lifecycleScope.launch(Dispatchers.Main) {
        if (appOpenAdManager?.isAdAvailable(this@LoadingActivity) == true) {
            println("LoadingActivity appOpenAdManager?.isAdAvailable(this) == true")
            showAd()
        } else {
            println("LoadingActivity appOpenAdManager?.isAdAvailable(this) == false")
            // The first callback shows the ad once it has loaded, and the second skips straight to
            // the content.
            appOpenAdManager?.setAdLoadResultListener(AppOpenAdManager.AdLoadResultListener(
                this@LoadingActivity::showAd,
                this@LoadingActivity::proceedToContent
            ))
            // Will show the ad when it is ready.
            appOpenAdManager?.loadAd(this@LoadingActivity)
        }
    }

    /**
     * Example: if the last ad was 30 minutes ago, 1,800,000 ms is not greater than 3,600,000, so
     * no ad is shown; with a stored time of 0 the difference is the full current time, so an ad is
     * due.
     */
    private fun shouldShowAd(): Boolean {
        // Only show ad if the last ad shown was at least an hour ago.
        return System.currentTimeMillis() - PreferencesManager.lastTimeAdShownMillis > INTERVAL_BETWEEN_ADS_MILLIS
    }

    private fun showAd() {
        println("LoadingActivity showAd()")
        appOpenAdManager?.removeAdLoadResultListener()
        binding.progress.visibility = View.GONE
        appOpenAdManager?.showAdIfAvailable(this@LoadingActivity, object : OnShowAdCompleteListener {
            override fun onShowAdComplete(isSuccess: Boolean) {
                // A failed show still moves on to the content, but leaves the timer unchanged, so
                // the next start is still eligible for an ad.
                if (isSuccess) {
                    PreferencesManager.lastTimeAdShownMillis = System.currentTimeMillis()
                }
                println("onShowAdComplete")
                proceedToContent()
            }
        })
    }

    private fun proceedToContent() {
        println("LoadingActivity proceedToContent()")
        appOpenAdManager?.removeAdLoadResultListener()
        // Start the main activity
        val options = ActivityOptionsCompat.makeCustomAnimation(this, 0, 0)
        startActivity(Intent(this@LoadingActivity, MainActivity::class.java), options.toBundle())
        // Finishes one second after starting MainActivity, with no closing transition.
        binding.root.postDelayed({
            finish()
            overridePendingTransition(0, 0)
        }, 1000)
    }

    companion object {
        private const val TAG = "LoadingActivity"
    }
}
