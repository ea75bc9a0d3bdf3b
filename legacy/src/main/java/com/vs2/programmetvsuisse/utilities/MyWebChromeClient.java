package com.vs2.programmetvsuisse.utilities;

import android.webkit.WebChromeClient;

/**
 * The listing's WebChromeClient; the WebView's default handling of page chrome is kept.
 */
public class MyWebChromeClient extends WebChromeClient {
}
