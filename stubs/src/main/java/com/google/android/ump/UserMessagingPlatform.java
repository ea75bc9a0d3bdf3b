// Stand-in for Google's User Messaging Platform (see README): no network, a plain dialog form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.of(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = ConsentInformation.of(activity);
        if (!information.updated) {
            listener.onConsentFormDismissed(notUpdated());
        } else if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            new ConsentForm(information).show(activity, listener);
        } else {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = ConsentInformation.of(activity);
        // Shows the form whenever the information was updated; the library instead gives an error
        // when privacy options are not required.
        if (information.updated) {
            new ConsentForm(information).show(activity, listener);
        } else {
            listener.onConsentFormDismissed(notUpdated());
        }
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
                                       OnConsentFormLoadFailureListener onFailure) {
        ConsentInformation information = ConsentInformation.of(context);
        if (information.updated) {
            // Succeeds at once with nothing downloaded; the library loads the form's content over
            // the network first.
            onSuccess.onConsentFormLoadSuccess(new ConsentForm(information));
        } else {
            onFailure.onConsentFormLoadFailure(notUpdated());
        }
    }

    private static FormError notUpdated() {
        return new FormError(3, "Forms can only be shown after the consent information was updated.");
    }
}
