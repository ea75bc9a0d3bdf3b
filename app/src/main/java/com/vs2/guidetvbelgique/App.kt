/*
 * Sets up process-wide services when the app starts: it stores a static reference to itself,
 * creates the app-open ad manager, turns on crash reporting, initializes the mobile ads SDK with a
 * test-device configuration, and registers itself for activity lifecycle callbacks. Of those
 * callbacks, only onActivityStarted does work: each time an activity starts, it asks the ad
 * manager whether an ad is available for that activity and starts a load if not.
 */
package com.vs2.guidetvbelgique

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vs2.guidetvbelgique.utilities.AppOpenAdManager

class App : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Assigned first thing in onCreate; reading this lateinit property before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: App
    }

    var appOpenAdManager: AppOpenAdManager? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Created before the lifecycle callbacks are registered, because onActivityStarted
        // dereferences it with !!.
        appOpenAdManager = AppOpenAdManager()
        initCrashlytics()
        initializeMobileAdsSdk(this)
        registerActivityLifecycleCallbacks(this)
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
    }

    private fun initializeMobileAdsSdk(context: Context) {
        val testDeviceIds = listOf("4DCD3A97BC0081EC2CB53A0E635E30F2"
                , "974AAB58D94749AAD382B17DC906D7B6"
                , "B3EEABB8EE11C2BE770B684D95219ECB"
                ,"AE5FE5CD181817A92034EF4FAAA47B69"
        )
        // Ad requests from the listed devices are served as test ads under this configuration.
        val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(context) {}
        MobileAds.setRequestConfiguration(configuration);
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Runs on every activity start, so moving between activities or returning from the
        // background can trigger a load whenever no ad is ready.
        if (!appOpenAdManager!!.isAdAvailable(activity)) {
            appOpenAdManager!!.loadAd(activity)
            println("appOpenManager loadAd()")
        }
    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }


}
