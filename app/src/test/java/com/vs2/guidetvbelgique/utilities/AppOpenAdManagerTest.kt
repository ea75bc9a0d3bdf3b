/*
 * Checks the app-open ad manager under Robolectric with a listener that counts loads and failures.
 * A second load while one is running adds nothing. A loaded ad is offered only in the orientation
 * it was loaded in, and only until four hours have passed. A load with no answer is reported
 * failed once, after five seconds. Showing an ad uses it up and starts loading the next.
 */
package com.vs2.guidetvbelgique.utilities

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import com.vs2.guidetvbelgique.age
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())
    private var loaded = 0
    private var failed = 0
    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh manager and
     * counters starting at zero.
     */
    private val manager = AppOpenAdManager().apply {
        setAdLoadResultListener(AppOpenAdManager.AdLoadResultListener({ loaded++ }, { failed++ }))
    }

    @Test
    fun oneLoadAtATimeAndTheAdIsKeptForItsOrientationAndFourHours() {
        manager.loadAd(app)
        manager.loadAd(app)
        looper.idle()
        assertEquals(1, loaded)
        assertTrue(manager.isAdAvailable(app))
        // Switching to landscape makes the portrait ad unavailable; back in portrait it is
        // available again.
        RuntimeEnvironment.setQualifiers("+land")
        assertFalse(manager.isAdAvailable(app))
        RuntimeEnvironment.setQualifiers("+port")
        assertTrue(manager.isAdAvailable(app))
        // Moving loadTime back by exactly four hours is enough to make the ad stale.
        age(manager, "loadTime", 4 * 3_600_000L)
        assertFalse(manager.isAdAvailable(app))
    }

    @Test
    fun withNoResultIn5sTheListenerHearsFailureOnce() {
        // a looper that never runs: the load's result never arrives
        var silent: Looper? = null
        // The looper is prepared on a thread that then ends, so nothing ever runs it and work
        // posted to it never fires.
        Thread { Looper.prepare(); silent = Looper.myLooper() }.apply { start(); join() }
        // This context hands that looper out as its main looper, so the load's result is posted
        // there and lost.
        manager.loadAd(object : ContextWrapper(app) {
            override fun getMainLooper() = silent!!
        })
        // The timeout runs on the real main looper: no failure at 4999 ms, then one failure, and
        // no second one in the next ten seconds.
        looper.idleFor(Duration.ofMillis(4999))
        assertEquals(0, failed)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(1, failed)
        assertEquals(0, loaded)
    }

    @Test
    fun anAdShowsOnceThenANewOneLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val listener = object : OnShowAdCompleteListener {
            override fun onShowAdComplete(isSuccess: Boolean) {
                results += isSuccess
            }
        }
        // With no ad ready, the first call reports false at once and starts a load.
        manager.showAdIfAvailable(activity, listener)
        looper.idle()
        assertEquals(listOf(false), results)
        // Of these two calls only one reports, with true, as the loaded ad is shown; showing it
        // starts a second load, which leaves a fresh ad ready.
        manager.showAdIfAvailable(activity, listener)
        manager.showAdIfAvailable(activity, listener)
        looper.idle()
        assertEquals(listOf(false, true), results)
        assertEquals(2, loaded)
        assertTrue(manager.isAdAvailable(activity))
    }
}
