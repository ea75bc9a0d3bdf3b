/*
 * Main-screen timings: content refreshes every 3,600,000 ms, banner ads every 900,000 ms.
 */
@file:JvmName("MainActivityKt")

package com.vs2.guidetvbelgique.ui

const val INTERVAL_TO_NEXT_SCREEN_REFRESH_MILLIS = 60 * 60 * 1000L
const val INTERVAL_TO_NEXT_BANNER_AD_REFRESH_MILLIS = 15 * 60 * 1000L

private const val LOG_TAG = "MainActivity"
