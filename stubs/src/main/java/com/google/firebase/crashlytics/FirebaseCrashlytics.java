// Stand-in for Firebase Crashlytics (see README): keeps the collection flag, reports nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean crashlyticsCollectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return crashlyticsCollectionEnabled;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        crashlyticsCollectionEnabled = enabled;
    }
}
