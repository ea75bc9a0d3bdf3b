// Stand-in for Google's User Messaging Platform (see README): the consent state persists on the
// device; consent is required until the user answers the form.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    private static final String STATUS = "consent_status";
    private static ConsentInformation instance;
    private final Context context;
    private final SharedPreferences prefs;
    /** Forms can only be shown once the information was updated in this process. */
    boolean updated;

    private ConsentInformation(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    static synchronized ConsentInformation of(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) instance = new ConsentInformation(app);
        return instance;
    }

    public int getConsentStatus() {
        return prefs.getInt(STATUS, ConsentStatus.UNKNOWN);
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        // Tests only connectivity and makes no server call; an unknown status always becomes
        // REQUIRED, whereas the library can find consent NOT_REQUIRED by region.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!online) {
                onFailure.onConsentInfoUpdateFailure(new FormError(2, "Error making request: no network."));
                return;
            }
            updated = true;
            if (getConsentStatus() == ConsentStatus.UNKNOWN) setStatus(ConsentStatus.REQUIRED);
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    void setStatus(int status) {
        prefs.edit().putInt(STATUS, status).apply();
    }
}
