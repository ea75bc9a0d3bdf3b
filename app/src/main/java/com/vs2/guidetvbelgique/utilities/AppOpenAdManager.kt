/*
 * Keeps at most one app-open ad in memory, loads it for the screen orientation of the moment, and
 * shows it on request. loadAd starts a request and a 5-second main-looper timer; the SDK callback
 * or the timer, whichever comes first, notifies the AdLoadResultListener. showAdIfAvailable shows
 * the ad only while it is under four hours old and the orientation still matches; otherwise it
 * reports false and starts a load. Dismissal or a failure to show clears the ad and starts the
 * next load.
 */
package com.vs2.guidetvbelgique.utilities

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.vs2.guidetvbelgique.BuildConfig
import java.util.Date

private const val LOG_TAG = "AppOpenAdManager"
private const val AD_LOAD_OPERATION_TIMEOUT_MILLIS = 5000L

class AppOpenAdManager {

    /**
     * Null before the first load and again after each show attempt ends.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    /**
     * Set when a request starts; the ad counts as usable only while the device keeps this
     * orientation.
     */
    private var expectedAdOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Single-slot pair of callbacks: setting a new one replaces the old, and the timeout clears
     * it.
     */
    class AdLoadResultListener(
        val onAdLoaded: () -> Unit,
        val onAdFailedToLoad: () -> Unit
    )

    private var adLoadResultListener: AdLoadResultListener? = null

    fun setAdLoadResultListener(listener: AdLoadResultListener) {
        adLoadResultListener = listener
    }

    fun removeAdLoadResultListener() {
        adLoadResultListener = null
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Wall-clock millis of the last successful load; isAdAvailable checks the ad for null before
     * it reads this.
     */
    private var loadTime: Long = 0

    private fun scheduleAdLoadTimeout() {
        handler.postDelayed(onAdLoadTimedOutRunnable, AD_LOAD_OPERATION_TIMEOUT_MILLIS)
    }

    private fun removeScheduledAdLoadTimeout() {
        handler.removeCallbacks(onAdLoadTimedOutRunnable)
    }

    /**
     * Runs 5000 ms after a load starts unless an SDK callback cancelled it. It reports failure and
     * drops the listener, so a late onAdLoaded still stores the ad but notifies nobody.
     */
    private val onAdLoadTimedOutRunnable = Runnable {
        adLoadResultListener?.onAdFailedToLoad?.invoke()
        removeAdLoadResultListener()
        removeScheduledAdLoadTimeout()
    }

    fun loadAd(context: Context) {
        // A stale ad, or one loaded in the other orientation, does not block a new request and is
        // replaced.
        if (isLoadingAd || isAdAvailable(context)) {
            return
        }

        isLoadingAd = true
        val request = AdRequest.Builder().build()
        expectedAdOrientation = getExpectedAdOrientation(context)

        scheduleAdLoadTimeout()

        AppOpenAd.load(
            context, BuildConfig.APP_OPEN_AD_UNIT_ID,
            request, expectedAdOrientation,
            object : AppOpenAd.AppOpenAdLoadCallback() {

                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time

                    Log.d(LOG_TAG, "onAdLoaded.")
                    // Reaches the caller only if the timeout has not already reported failure and
                    // cleared the listener.
                    adLoadResultListener?.onAdLoaded?.invoke()
                    removeScheduledAdLoadTimeout()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    Log.d(LOG_TAG, "onAdFailedToLoad: ${loadAdError.message}")
                    adLoadResultListener?.onAdFailedToLoad?.invoke()
                    removeScheduledAdLoadTimeout()
                }
            }
        )
    }

    /** 1: Portrait; 2: Landscape */
    private fun getExpectedAdOrientation(context: Context): Int {
        // Any value other than portrait, such as ORIENTATION_UNDEFINED, maps to landscape, so the
        // result is 1 or 2.
        val currentOrientation = context.resources.configuration.orientation
        val isPortrait = currentOrientation == Configuration.ORIENTATION_PORTRAIT
        return if (isPortrait) Configuration.ORIENTATION_PORTRAIT
        else Configuration.ORIENTATION_LANDSCAPE
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // With numHours 4 the limit is 14,400,000 ms: an ad loaded 3 h 59 min ago passes, and one
        // loaded exactly 4 h ago fails because the comparison is strict.
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Rotating the device after a load makes the stored ad unavailable until loadAd fetches one in
     * the new orientation.
     */
    fun isAdAvailable(context: Context): Boolean
            = appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4L) && hasExpectedAdOrientation(context)

    private fun hasExpectedAdOrientation(context: Context): Boolean
            = expectedAdOrientation == getExpectedAdOrientation(context)

    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.")
            return
        }
        // Reports false at once so the caller can go on, then starts a load for the next call.
        if (!isAdAvailable(activity)) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.")
            onShowAdCompleteListener.onShowAdComplete(false)
            loadAd(activity)
            return
        }

        Log.d(LOG_TAG, "Will show ad.")

        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false

                Log.d(LOG_TAG, "onAdDismissedFullScreenContent.")
                onShowAdCompleteListener.onShowAdComplete(true)
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                isShowingAd = false

                Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: ${adError.message}")
                onShowAdCompleteListener.onShowAdComplete(false)
                loadAd(activity)
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(LOG_TAG, "onAdShowedFullScreenContent.")
            }
        }
        // Set before show, so a call made while the ad is opening returns early.
        isShowingAd = true
        appOpenAd!!.show(activity)
    }
}
