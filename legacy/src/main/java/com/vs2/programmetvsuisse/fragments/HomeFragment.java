/*
 * Shows one web page in a WebView, together with a banner ad, when the device is online. The page
 * is chosen by an int argument stored under Global.KEY_FRAGMENT_FROM. onCreateView reads that
 * argument and inflates the layout. initGlobal then stores the WebView in a static field and calls
 * loadData, which runs loadUrl and then displayAds. When the device is offline, loadData asks
 * HostActivity to show its no-internet dialog and to dismiss its progress dialog. The reload menu
 * item runs loadData again.
 */
package com.vs2.programmetvsuisse.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vs2.programmetvsuisse.HostActivity;
import com.vs2.programmetvsuisse.R;
import com.vs2.programmetvsuisse.objects.Global;
import com.vs2.programmetvsuisse.utilities.MyWebChromeClient;
import com.vs2.programmetvsuisse.utilities.MyWebClient;
import com.vs2.programmetvsuisse.utilities.Utility;

public class HomeFragment extends SherlockFragment {

	private int mFragmentFor = 0;
	private View mView;
	/**
	 * Static, so it refers to the web view of the most recently created fragment, until that
	 * fragment's view is destroyed.
	 */
	public static WebView mWebView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		try {
			// The reset to 0 comes first so that, if reading the arguments throws, the value is 0,
			// which loadUrl sends to URL_DEFAULT.
			mFragmentFor = 0;
			mFragmentFor = getArguments().getInt(Global.KEY_FRAGMENT_FROM);
		} catch (Exception e) {

		};
		// The view is kept so that the later steps can find the web view and the ad view inside
		// it.
		mView = inflater.inflate(R.layout.fragment_home, null);
		initGlobal();
		return mView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_reload) {
			// Reloading repeats the online check and the page load, then returns whatever the
			// superclass reports.
			loadData();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The static field is cleared only while it still points at this fragment's web view. A
		// newer fragment that has replaced it keeps its own reference.
		if (mWebView == mView.findViewById(R.id.webView))
			mWebView = null;
	}

	private void initGlobal() {
		// This overwrites the shared static field, so the most recently created fragment's view
		// takes over.
		mWebView =  (WebView) mView.findViewById(R.id.webView);
		loadData();
	}

	private void loadData() {
		if (Utility.isOnline(getActivity())) {
			loadUrl();
			displayAds();
		} else {
			try {
				 HostActivity.noInternetDailog(getActivity());
				 // If either of these HostActivity calls fails, the error is logged and not passed
				 // on.
				 HostActivity.sProgressDialog.dismiss();
			} catch (Exception  e) {
				Log.e("loadData", ""+e.toString());
			}
		}
	}

	private void displayAds() {
		if (Utility.isOnline(getActivity())) {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) mView.findViewById(R.id.adMob);
			adView.loadAd(adRequest);
		}
	}

	private void loadUrl() {
		// An argument of 2 matches KEY_CESOIR and loads URL_CESOIR. An argument of 0, or of 3
		// (KEY_RECOMMANDER_APP), has no case of its own and falls to URL_DEFAULT.
		switch (mFragmentFor) {
		case Global.KEY_ENCEMOMENT:
			displayUrlInWebView(Global.URL_ENCEMOMENT);
			break;

		case Global.KEY_CESOIR:
			displayUrlInWebView(Global.URL_CESOIR);
			break;

		case Global.KEY_NOTER_APP:
			displayUrlInWebView(Global.URL_NOTER_APP);
			break;

		case Global.KEY_FACEBOOK:
			displayUrlInWebView(Global.URL_FACEBOOK);
			break;

		case Global.KEY_GOOGLE_PLUS:
			displayUrlInWebView(Global.URL_GOOGLE_PLUS);
			break;

		case Global.KEY_DEFAULT:
			displayUrlInWebView(Global.URL_DEFAULT);
			break;

		default:
			displayUrlInWebView(Global.URL_DEFAULT);
			break;

		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void displayUrlInWebView(String url) {
		// The anonymous subclass provides launchExternalBrowser, which hands the URL to the system
		// in an ACTION_VIEW intent instead of the WebView.
		MyWebClient myWebViewClient = new MyWebClient() {

			@Override
			public void launchExternalBrowser(String url) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(browserIntent);
			}
		};
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		// Overview mode together with a wide viewport zooms the page out so that its width fits
		// the screen.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		mWebView.setWebChromeClient(new MyWebChromeClient());
		mWebView.setWebViewClient(myWebViewClient);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setScrollbarFadingEnabled(true);
		// The page is loaded last, so the settings and the clients set above already apply to it.
		mWebView.loadUrl(url);

	}

}
