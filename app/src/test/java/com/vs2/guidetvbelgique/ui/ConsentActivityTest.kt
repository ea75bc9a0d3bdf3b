/*
 * Drives the consent screen under Robolectric, from its title down to its toolbar. The privacy
 * line carries one clickable span over the consent_description_second text. Tapped before any
 * consent update in this process, that span shows a not-ready message. The rate button opens the
 * store through its market link, and falls back to the store's web page when the market link
 * cannot be resolved. The toolbar's up button finishes the screen.
 */
package com.vs2.guidetvbelgique.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.vs2.guidetvbelgique.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsentActivityTest {
    /**
     * Collects the text of every TextView under a view, depth first, so a message can be found
     * anywhere in the window without knowing which view shows it.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun titlePrivacyLinkRateButtonAndBack() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        assertEquals("Vous aimez ProgrammeTV.ch ?", activity.findViewById<TextView>(R.id.tv_title).text.toString())

        // the consent information was not updated in this process: the form says it can't show yet
        val description = activity.findViewById<TextView>(R.id.tv_consent_desc)
        val text = description.text as Spanned
        assertEquals("Vos choix de confidentialité peuvent être modifiés ici à tout moment.", text.toString())
        // single() fails unless the description carries exactly one clickable span, and the span
        // must cover the whole consent_description_second string.
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals(activity.getString(R.string.consent_description_second),
            text.substring(text.getSpanStart(link), text.getSpanEnd(link)))
        link.onClick(description)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(activity.window.decorView).contains("Privacy Form being loading. Please try again later."))

        activity.findViewById<View>(R.id.btn_rate).performClick()
        assertEquals("market://details?id=com.vs2.programmetvsuisse", shadowOf(activity).nextStartedActivity.dataString)
        val store = "https://play.google.com/store/apps/details?id=com.vs2.programmetvsuisse"
        // With activity checking on, a started intent must resolve. Only the web page gets a
        // resolver here, so the market link fails and the rate button falls back to the web
        // address.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        activity.findViewById<View>(R.id.btn_rate).performClick()
        assertEquals(store, shadowOf(activity).nextStartedActivity.dataString)

        // The toolbar's only ImageButton child is its navigation button. single() fails if there
        // is not exactly one, and clicking it finishes the activity.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
    }
}
