/*
 * Static helpers for the legacy screens: a connectivity check from the active network, and a way
 * to show InternetDialog with a title.
 */
package com.vs2.programmetvsuisse.utilities;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vs2.programmetvsuisse.customDialogs.InternetDialog;

public class Utility {

	public static boolean isOnline(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// No active network, as when offline, counts as not online.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Shows the no-internet dialog; its clicks reach the activity, which must implement
	 * SetInternetDialogListner.
	 */
	public static void alert(Context context, String title) {
		// The context must be an Activity, or this cast throws ClassCastException.
		InternetDialog dialog = new InternetDialog((Activity) context);
		dialog.setTitle(title);
		dialog.show();
	}
}
