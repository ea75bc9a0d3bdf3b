/*
 * Receives the click code InternetDialog sends: BUTTON_SAVE or ERROR_TEXT.
 */
package com.vs2.programmetvsuisse.interfaces;

public interface SetInternetDialogListner {
	public  void onInternetDailogClick(int clickType);
}
