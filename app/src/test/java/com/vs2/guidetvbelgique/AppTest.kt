/*
 * Checks under Robolectric that the App the runner creates is the one held in App.instance. It
 * also checks that App.onCreate turns on Crashlytics collection and gives MobileAds four test
 * device ids. Finally it checks that, once an activity has started and the looper has run, the
 * app-open ad manager has an ad ready for that activity.
 */
package com.vs2.guidetvbelgique

import android.os.Looper
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vs2.guidetvbelgique.ui.ConsentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun startSetsUpServicesAndEveryActivityStartLoadsAnAd() {
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.instance)
        // the stand-ins' state outlives a test: start again from a blank one
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = false
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().build())
        // onCreate runs a second time here, after the reset above, so the two assertions below see
        // only what this call sets.
        app.onCreate()
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertEquals(4, MobileAds.getRequestConfiguration().testDeviceIds.size)

        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(app.appOpenAdManager!!.isAdAvailable(activity))
    }
}
