/*
 * Declares a file-private log tag string.
 */
package com.vs2.guidetvbelgique.adapters

private const val TAG = "RecyclerListAdapter"
