/*
 * Sits between the listing's WebView and HostActivity, whose subclass of this client supplies
 * launchExternalBrowser. The dialog it closes is the static HostActivity.sProgressDialog, so
 * whichever client instance sees a page end closes the one dialog the activity shows.
 */
package com.vs2.programmetvsuisse.utilities;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vs2.programmetvsuisse.HostActivity;
import com.vs2.programmetvsuisse.objects.Global;

/**
 * Keeps links on Global.DOMAIN_NAME in the WebView and hands the others to
 * launchExternalBrowser; a finished or failed page dismisses the host's loading dialog.
 */
public abstract class MyWebClient extends WebViewClient {

	public abstract void launchExternalBrowser(String url);

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL with no host, such as mailto:, parses to a null host and goes to
		// launchExternalBrowser.
		String host = Uri.parse(url).getHost();
		// The leading dot in the suffix test stops a host that only ends in the same letters from
		// matching: for domain a.example, sub.a.example matches but ba.example does not.
		if (host != null && (host.equals(Global.DOMAIN_NAME) || host.endsWith("." + Global.DOMAIN_NAME))) {
			view.loadUrl(url);
		} else {
			launchExternalBrowser(url);
		}
		// True in both branches, so the WebView never loads a URL on its own; this client decides
		// every navigation.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		dismissProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		dismissProgressDialog();
	}

	private static void dismissProgressDialog() {
		// Null until the host creates it; dismissing only while it is showing skips a dialog
		// already closed.
		if (HostActivity.sProgressDialog != null && HostActivity.sProgressDialog.isShowing()) {
			HostActivity.sProgressDialog.dismiss();
		}
	}
}
