/*
 * Holds shared constants. These are the argument key and the int codes that HomeFragment switches
 * on to choose a page, the URL each code loads, a domain name, and the two click codes
 * InternetDialog sends. The codes 1 to 6 follow the same order as the entries that
 * SlidingMenu.getDrawerMenu builds.
 */
package com.vs2.programmetvsuisse.objects;

public class Global {

	public static final String KEY_FRAGMENT_FROM = "from";
	
	public static final int KEY_ENCEMOMENT  = 1;
	public static final int KEY_CESOIR  = 2;
	/**
	 * HomeFragment.loadUrl has no case for this code, so it loads URL_DEFAULT.
	 */
	public static final int KEY_RECOMMANDER_APP  = 3;
	public static final int KEY_NOTER_APP  = 4;
	public static final int KEY_FACEBOOK  = 5;
	public static final int KEY_GOOGLE_PLUS  = 6;
	public static final int KEY_DEFAULT  = 11;
	
	public static final String URL_ENCEMOMENT = "http://www.schedule.example/mobile/app/listings.php?thour=now"; 
	public static final String URL_CESOIR = "http://www.schedule.example/mobile/app/listings.php"; 
	public static final String URL_RECOMMANDER_APP = "null"; 
	public static final String URL_NOTER_APP = "http://www.schedule.example/mobile/app/like.php"; 
	public static final String URL_FACEBOOK = "https://www.facebook.com/schedulepage"; 
	public static final String URL_GOOGLE_PLUS = "https://plus.google.com/+SchedulePage/posts"; 
	public static final String URL_DEFAULT = "http://www.schedule.example/mobile/app/listings.php";
	
	public static final String DOMAIN_NAME = "schedule.example";
	
	/**
	 * These values are passed to SetInternetDialogListner.onInternetDailogClick.
	 */
	public static final int BUTTON_SAVE =1;
	public static final int ERROR_TEXT = 2;

}
