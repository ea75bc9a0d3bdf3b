/*
 * Minimum gap between app-open ads: 60·60·1000 = 3,600,000 ms, one hour.
 */
@file:JvmName("LoadingActivityKt")

package com.vs2.guidetvbelgique.ui

const val INTERVAL_BETWEEN_ADS_MILLIS = 60 * 60 * 1000L
