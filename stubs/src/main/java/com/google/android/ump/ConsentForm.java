// Stand-in for Google's User Messaging Platform (see README): the form is a plain dialog; either
// answer obtains consent.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    private final ConsentInformation information;

    ConsentForm(ConsentInformation information) {
        this.information = information;
    }

    /**
     * Can be shown any number of times here, whereas the library's form gives an error on a second
     * show.
     */
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Nous et nos partenaires utilisons vos données pour les publicités.")
                .setPositiveButton("Accepter", (d, w) -> answered(listener))
                .setNegativeButton("Refuser", (d, w) -> answered(listener))
                .setCancelable(false)
                .show();
    }

    private void answered(OnConsentFormDismissedListener listener) {
        information.setStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }
}
