/*
 * Callback telling the caller whether an app-open ad was shown and dismissed.
 */
package com.vs2.guidetvbelgique.utilities

interface OnShowAdCompleteListener {
    fun onShowAdComplete(isSuccess: Boolean)
}
