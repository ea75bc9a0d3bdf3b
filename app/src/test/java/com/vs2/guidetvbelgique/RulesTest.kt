/*
 * Pins down single rules of the app under Robolectric, one per test. Once ad permission has been
 * stored as true, it cannot be taken back. The list adapter rejects a view type it has no case
 * for. The main screen's binding fails naming the first required view it cannot find. Ump calls
 * its update block only until the consent dialog has been answered, and from then on reports
 * success straight away.
 */
package com.vs2.guidetvbelgique

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.vs2.guidetvbelgique.adapters.RecyclerListAdapter
import com.vs2.guidetvbelgique.databinding.ActivityMainBinding
import com.vs2.guidetvbelgique.utilities.PreferencesManager
import com.vs2.guidetvbelgique.utilities.Ump
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun canShowAdsStaysTrueOnceStored() {
        clearPreferences()
        PreferencesManager.canShowAds = false
        assertFalse(PreferencesManager.canShowAds)
        PreferencesManager.canShowAds = true
        // A stored true is not overwritten by false, so the getter still reads true after this
        // write.
        PreferencesManager.canShowAds = false
        assertTrue(PreferencesManager.canShowAds)
    }

    @Test
    fun anUnknownViewTypeThrows() {
        // 42 is not a view type the adapter handles, so onCreateViewHolder throws instead of
        // returning a holder.
        assertThrows(IllegalStateException::class.java) { RecyclerListAdapter().onCreateViewHolder(FrameLayout(app), 42) }
    }

    @Test
    fun aBindingNamesTheFirstMissingView() {
        // The root holds only the ad container, so bind fails on the first required view it looks
        // up and names it by its full resource name.
        val root = ConstraintLayout(app).apply { addView(FrameLayout(app).apply { id = R.id.adContainer }) }
        val error = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(root) }
        assertEquals("Missing required view with ID: com.vs2.programmetvsuisse:id/appLogo", error.message)
    }

    @Test
    fun umpUpdatesTheConsentInformationOnlyWhileAdsAreNotAllowed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var successes = 0
        var updates = 0
        Ump.setListener(object : Ump.Listener {
            override fun onSuccess() {
                successes++
            }

            override fun onError(msg: String) {}
            override fun isStarted(started: Boolean) {}
        })
        // The first load runs its update block once and reports no success while ads are not
        // allowed.
        Ump.load(activity) { updates++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 0, updates to successes)

        Ump.showConsentDialog(activity)
        // Answering the dialog with its negative button is what brings the first success.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 1, updates to successes)
        // This load no longer calls the update block: it reports success straight away, so only
        // the success count grows.
        Ump.load(activity) { updates++ }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1 to 2, updates to successes)
    }
}
