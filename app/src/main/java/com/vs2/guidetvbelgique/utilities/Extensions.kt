/*
 * Android helpers: a progress dialog that blocks an activity, a colour lookup from a theme
 * attribute, and a URL builder that adds the current local time.
 */
package com.vs2.guidetvbelgique.utilities

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import com.vs2.guidetvbelgique.R
import org.joda.time.LocalDateTime

fun Activity.showProgressDialog(message: String? = null): AlertDialog? {
    // Returns null instead of a dialog when the activity is going away, so callers must handle
    // null.
    if (isDestroyed || isFinishing) return null
    val dialogView = View.inflate(this, R.layout.simple_progress_view, null)
    message?.let {
        dialogView.findViewById<TextView>(R.id.message).text = it
    }
    // The dialog is already shown and cannot be cancelled, so the caller must dismiss it.
    return AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(false)
            .create().also { dialog ->
                dialog.show()
            }
}

fun Context.getColorFromAttribute(@AttrRes attrId: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs true follows attribute references down to the final value, whose data field
    // holds the colour.
    this.theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.data
}

// Appends the current month, day and hour (and the page, if given) as query parameters
fun appendTimeParamsToUrl(baseUrl: String, page: String? = null): String {
    // Values use device time and are not zero-padded: at 14:05 on 7 March, "/guide" with page "2"
    // gives "/guide?tmonth=3&tday=7&thour=14&page=2".
    val now = LocalDateTime.now()
    var url = Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("tmonth", now.monthOfYear.toString())
            .appendQueryParameter("tday", now.dayOfMonth.toString())
            .appendQueryParameter("thour", now.hourOfDay.toString())
    if (page != null) {
        url = url.appendQueryParameter("page", page)
    }
    return url.build().toString()
}
