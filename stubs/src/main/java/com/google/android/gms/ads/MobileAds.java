// Stand-in for the Google Mobile Ads SDK (see README): no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Only posts the callback, with no status; the SDK also starts its adapters and reports an
        // initialization status.
        new Handler(context.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
