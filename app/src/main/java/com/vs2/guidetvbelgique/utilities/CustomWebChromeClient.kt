package com.vs2.guidetvbelgique.utilities

import android.webkit.WebChromeClient

/**
 * The main screen's WebChromeClient; the WebView's default handling of page chrome is kept.
 */
class CustomWebChromeClient : WebChromeClient()
