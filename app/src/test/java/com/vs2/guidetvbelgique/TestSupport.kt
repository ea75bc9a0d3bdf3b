package com.vs2.guidetvbelgique

import android.content.SharedPreferences
import android.os.Looper
import com.vs2.guidetvbelgique.utilities.PreferencesManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** PreferencesManager keeps the SharedPreferences of the first test's App: each test empties them. */
fun clearPreferences() {
    val prefs = PreferencesManager::class.java.getDeclaredField("sharedPrefs\$delegate")
        .apply { isAccessible = true }.get(null) as Lazy<*>
    if (prefs.isInitialized()) (prefs.value as SharedPreferences).edit().clear().commit()
}

/** Runs the main looper until the condition holds, for work that posts back from another thread. */
fun idleUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

/** Moves a time stamp that the code took from System.currentTimeMillis into the past. */
fun age(target: Any, field: String, millis: Long) = target.javaClass.getDeclaredField(field).run {
    isAccessible = true
    setLong(target, getLong(target) - millis)
}
