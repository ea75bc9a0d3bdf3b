/*
 * Shows a screen that asks the user to rate the app and displays a consent description. Part of
 * that description is a link that opens the privacy options form through Ump. onCreate inflates
 * the view binding, starts consent loading with the application context and then wires up the UI.
 * The binding is held in a nullable field and cleared in onDestroy. Errors from the form are
 * reported in a Snackbar, and some messages are replaced with a fixed loading notice.
 */
package com.vs2.guidetvbelgique.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.vs2.guidetvbelgique.Constants
import com.vs2.guidetvbelgique.R
import com.vs2.guidetvbelgique.databinding.ActivityConsentBinding
import com.vs2.guidetvbelgique.utilities.Ump

private const val TAG = "ConsentActivity"

/**
 * Shown instead of the raw error text when the form error's message contains "can only".
 */
private const val LOADING_MESSAGE = "Privacy Form being loading. Please try again later."

class ConsentActivity : AppCompatActivity() {

    /**
     * Non-null only from onCreate until onDestroy; code reads it through binding.
     */
    private var _binding: ActivityConsentBinding? = null

    private val binding: ActivityConsentBinding
        get() {
            // Throws NullPointerException if read before onCreate or after onDestroy has cleared
            // the field.
            return _binding!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set the action bar
        setSupportActionBar(binding.toolbar)

        // Passes the application context to Ump.loadConsent rather than the activity itself.
        loadConsent()

        initUI()
    }

    private fun initUI() {
        // Clears the toolbar title, because tvTitle shows the heading instead.
        supportActionBar?.title = ""
        binding.btnRate.setOnClickListener {
            onRateAppClicked()
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.tvTitle.text = getString(R.string.rate_title, Constants.appTitle)
        // Without LinkMovementMethod, the ClickableSpan in the description would not receive taps.
        binding.tvConsentDesc.movementMethod = LinkMovementMethod.getInstance()
        binding.tvConsentDesc.text = getConsentDesc()
    }

    private fun loadConsent() {
        Ump.loadConsent(applicationContext)
    }

    /**
     * Joins three string resources into one text. Only the middle segment is clickable: it opens
     * the privacy form and is drawn without an underline. The builder is returned as an immutable
     * SpannedString copy.
     */
    private fun getConsentDesc(): SpannedString {
        return SpannableStringBuilder().also { ssb ->
            ssb.append(getString(R.string.consent_description_first))
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over the third segment appended
            // next.
            ssb.append(getString(R.string.consent_description_second),
                object : ClickableSpan() {
                    override fun onClick(view: View) {
                        showPrivacyForm()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.append(getString(R.string.consent_description_third))
        }.let { spannableStringBuilder ->
            SpannedString(spannableStringBuilder)
        }
    }

    /**
     * Tries the market: scheme first; if no app handles it, the ActivityNotFoundException falls
     * back to the web store page for the same package name.
     */
    private fun onRateAppClicked() {
        try {
            val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("market://details?id=$packageName")
            }
            startActivity(marketIntent)
        } catch (exception: ActivityNotFoundException) {
            val playStoreIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            }
            startActivity(playStoreIntent)
        }
    }

    private fun showPrivacyForm() {
        try {
            // The callback receives a nullable error; null means the form closed without error,
            // and nothing is shown.
            Ump.showPrivacyForm(this) { consentError ->
                if (consentError != null) {
                    // An error whose message contains "can only" shows LOADING_MESSAGE; any other
                    // error shows its own message.
                    if (consentError.message.contains("can only")) {
                        Snackbar.make(
                            binding.root,
                            LOADING_MESSAGE, BaseTransientBottomBar.LENGTH_SHORT)
                            .show()

                    } else {
                        Snackbar.make(
                            binding.root,
                            consentError.message, BaseTransientBottomBar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown synchronously by the call are printed and not rethrown; errors
            // delivered to the callback are handled above.
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding reference, so the view hierarchy is not held after the activity is
        // destroyed.
        _binding = null
    }
}
