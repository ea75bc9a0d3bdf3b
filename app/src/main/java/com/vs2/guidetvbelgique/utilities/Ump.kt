/*
 * Drives Google's User Messaging Platform consent flow and reports outcomes through a single
 * Listener held by this singleton. The listener must be set before the other calls, because
 * results are dropped while it is null. load succeeds at once when consent is not required or ads
 * can already be requested; otherwise it refreshes the consent info. A failure of the consent form
 * falls back to the privacy-options form. loadConsent caches a form that showPrivacyForm later
 * shows; without a cached form, showPrivacyForm opens the privacy-options form.
 */
package com.vs2.guidetvbelgique.utilities

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

private const val TAG = "UMP"

object Ump {

    interface Listener {
        fun onSuccess()
        fun onError(msg: String)
        fun isStarted(started: Boolean)
    }

    private var listener: Listener? = null
    private var consentForm: ConsentForm? = null

    /**
     * onDone is not called on the two early-success paths, only after a successful update in
     * requestUpdate.
     */
    fun load(context: Context, onDone: () -> Unit) {
        val ci = UserMessagingPlatform.getConsentInformation(context)
        if (ci.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            listener?.onSuccess()
            return
        } else if (ci.canRequestAds()) {
            println("$TAG consentInformation.canRequestAds()")
            listener?.onSuccess()
            return
        } else {
            requestUpdate(context, onDone)
        }
    }

    /** Request consent info update */
    private fun requestUpdate(context: Context, onDone: () -> Unit) {
        val ci = UserMessagingPlatform.getConsentInformation(context)
        val params = ConsentRequestParameters.Builder()
            .build()

        // context must be an Activity, or the cast throws ClassCastException. On failure only
        // listener.onError runs, and onDone is not called.
        ci.requestConsentInfoUpdate(context as Activity, params, {
            onDone()
            println("$TAG requestConsentInfoUpdate onDone()")
        }) {
            listener?.onError(it.message)
            println("$TAG requestConsentInfoUpdate ${it.errorCode}, ${it.message}")
        }
    }

    fun showConsentDialog(activity: Activity) {
        listener?.isStarted(true)
        val ci = UserMessagingPlatform.getConsentInformation(activity)
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
            if (error != null) {
                println("$TAG loadAndShowConsentFormIfRequired ${error.errorCode}, ${error.message}")
                tryShowPrivacyForm(activity, ci)
                return@loadAndShowConsentFormIfRequired
            }

            // If there is no error but ads still cannot be requested, no listener method is
            // called.
            if (ci.canRequestAds()) {
                println("$TAG showConsentDialog.canRequestAds()")
                listener?.onSuccess()
            }
        }
    }

    private fun tryShowPrivacyForm(activity: Activity, ci: ConsentInformation) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { error ->
            if (error != null) {
                println("$TAG showPrivacyOptionsForm ${error.errorCode}, ${error.message}")
                listener?.onError(error.message)
                return@showPrivacyOptionsForm
            }

            if (ci.canRequestAds()) {
                println("$TAG tryShowPrivacyForm.canRequestAds()")
                listener?.onSuccess()
            }
        }
    }

    /**
     * Only stores the form. Errors are logged, and the stored form keeps its previous value.
     */
    fun loadConsent(context: Context) {
        println("$TAG loadConsent()")
        listener?.isStarted(true)
        UserMessagingPlatform.loadConsentForm(
            context,
            { form ->
                consentForm = form
                println("$TAG getConsent success :: $form")
            },
            {
                println("$TAG getConsent() err: ${it.message}")
            })
    }

    fun showPrivacyForm(activity: Activity, onError: (FormError?) -> Unit) {
        try {
            if (consentForm == null) {
                // listener.onSuccess runs even when the form reports an error; the FormError, or
                // null on success, is passed to onError.
                UserMessagingPlatform.showPrivacyOptionsForm(activity) {
                    listener?.onSuccess()
                    onError(it)
                }
            } else {
                consentForm?.show(activity) {
                    listener?.onSuccess()
                    onError(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }
}
