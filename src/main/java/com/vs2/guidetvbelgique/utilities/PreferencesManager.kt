package com.vs2.guidetvbelgique.utilities

import android.content.Context
import android.content.SharedPreferences
import com.vs2.guidetvbelgique.App

object PreferencesManager {
    private const val SHARED_PREFS_TAG = "shared_prefs_tag"
    private const val LAST_AD_SHOWN_TIME_MILLIS_PREF = "LAST_AD_SHOWN_TIME_MILLIS_PREF"
    private const val CAN_SHOW_ADS_KEY = "can_show_ads_key"

    /**
     * The first access to sharedPrefs needs App.instance to be set.
     */
    private val context get() = App.instance

    private val sharedPrefs : SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFS_TAG, Context.MODE_PRIVATE)
    }

    /**
     * Returns 0 when no time was stored.
     */
    fun getLastTimeAdShownMillis(): Long = sharedPrefs.getLong(LAST_AD_SHOWN_TIME_MILLIS_PREF, 0)
    fun setLastTimeAdShownMillis(value: Long) = sharedPrefs.edit().putLong(LAST_AD_SHOWN_TIME_MILLIS_PREF, value).apply()

    fun getCanShowAds(): Boolean = sharedPrefs.getBoolean(CAN_SHOW_ADS_KEY, false)
    /**
     * Once true is stored, the flag is never written again, so it cannot go back to false.
     */
    fun setCanShowAds(value: Boolean) {
        if (!getCanShowAds()) {
            sharedPrefs.edit().putBoolean(CAN_SHOW_ADS_KEY, value).apply()
        }
    }
}
