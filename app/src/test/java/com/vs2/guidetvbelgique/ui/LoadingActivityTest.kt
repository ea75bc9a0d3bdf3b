/*
 * Checks under Robolectric how the loading screen hands over to the main screen, with preferences
 * emptied before each test. Without ad permission it starts the main screen at once, finishes one
 * second later and stores no ad time. With permission and no recent ad it shows an app-open ad,
 * stores when, then starts the main screen. Within the interval since the last ad it starts the
 * main screen and leaves the stored time as it was.
 */
package com.vs2.guidetvbelgique.ui

import android.os.Looper
import com.vs2.guidetvbelgique.clearPreferences
import com.vs2.guidetvbelgique.utilities.PreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoadingActivityTest {
    private val looper = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() = clearPreferences()

    private fun launch() = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()

    private fun assertMainStarted(activity: LoadingActivity) =
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

    @Test
    fun withoutAdsMainOpensAtOnceAndLoadingFinishesASecondLater() {
        val activity = launch()
        assertMainStarted(activity)
        // Advancing 999 ms and then 1 ms pins the finish to the full second, no earlier.
        looper.idleFor(Duration.ofMillis(999))
        assertFalse(activity.isFinishing)
        looper.idleFor(Duration.ofMillis(1))
        assertTrue(activity.isFinishing)
        assertEquals(0, PreferencesManager.lastTimeAdShownMillis)
    }

    @Test
    fun adsAllowedAndDueShowTheAdStoreItsTimeThenOpenMain() {
        PreferencesManager.canShowAds = true
        val activity = launch()
        looper.idle()
        assertTrue(System.currentTimeMillis() - PreferencesManager.lastTimeAdShownMillis < 60_000)
        assertMainStarted(activity)
    }

    @Test
    fun noAdWithinTheHour() {
        PreferencesManager.canShowAds = true
        // One second short of INTERVAL_BETWEEN_ADS_MILLIS ago, so the next ad is not yet due and
        // the stored time must come back unchanged.
        val lastShown = System.currentTimeMillis() - INTERVAL_BETWEEN_ADS_MILLIS + 1000
        PreferencesManager.lastTimeAdShownMillis = lastShown
        val activity = launch()
        looper.idle()
        assertMainStarted(activity)
        assertEquals(lastShown, PreferencesManager.lastTimeAdShownMillis)
    }
}
