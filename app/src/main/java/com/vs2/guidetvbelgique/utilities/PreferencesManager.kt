/*
 * Stores ad-related values in one private SharedPreferences file, which is opened lazily from the
 * application instance on first use. Writes use apply, so they return before the data reaches
 * disk.
 */
package com.vs2.guidetvbelgique.utilities

import android.content.Context
import android.content.SharedPreferences
import com.vs2.guidetvbelgique.App

object PreferencesManager {
    private const val SHARED_PREFS_TAG = "shared_prefs_tag"
    private const val LAST_AD_SHOWN_TIME_MILLIS_PREF = "LAST_AD_SHOWN_TIME_MILLIS_PREF"
    private const val CAN_SHOW_ADS_KEY = "can_show_ads_key"

    private val context get() = App.instance

    private val sharedPrefs : SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFS_TAG, Context.MODE_PRIVATE)
    }

    var lastTimeAdShownMillis: Long
        get() = sharedPrefs.getLong(LAST_AD_SHOWN_TIME_MILLIS_PREF, 0)
        set(value) = sharedPrefs.edit().putLong(LAST_AD_SHOWN_TIME_MILLIS_PREF, value).apply()

    var canShowAds: Boolean
        get() = sharedPrefs.getBoolean(CAN_SHOW_ADS_KEY, false)
        set(value) {
            // One-way latch: once true is stored, later assignments, including false, are ignored.
            // Reads default to false.
            if (!canShowAds) {
                sharedPrefs.edit().putBoolean(CAN_SHOW_ADS_KEY, value).apply()
            }
        }
}
