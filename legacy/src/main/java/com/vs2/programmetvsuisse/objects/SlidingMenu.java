/*
 * One drawer entry: a drawable resource id paired with its label text. getDrawerMenu builds the
 * fixed drawer list, and SlidingMenuAdapter reads each entry's icon and text to fill a row.
 */
package com.vs2.programmetvsuisse.objects;

import android.content.Context;

import com.vs2.programmetvsuisse.R;

import java.util.ArrayList;

public class SlidingMenu {

	private int menuIcon;
	private String menuText;

	public SlidingMenu(int menuIcon, String menuText) {
		this.menuIcon = menuIcon;
		this.menuText = menuText;
	}

	public int getMenuIcon() {
		return menuIcon;
	}

	public void setMenuIcon(int menuIcon) {
		this.menuIcon = menuIcon;
	}

	public String getMenuText() {
		return menuText;
	}

	public void setMenuText(String menuText) {
		this.menuText = menuText;
	}
	
	
	/**
	 * Each call builds a new list of six entries, and the labels are resolved from the given
	 * context's resources. Their order matches Global's codes 1 to 6: the "now" entry first and
	 * the Google Plus entry last.
	 */
	public static ArrayList<SlidingMenu> getDrawerMenu(Context context) {
		ArrayList<SlidingMenu> slidingMenu = new ArrayList<SlidingMenu>();

		SlidingMenu menu = new SlidingMenu(R.drawable.now, context.getResources()
				.getString(R.string.encemoment));;
		slidingMenu.add(menu);

		menu = new SlidingMenu(R.drawable.tonight, context.getResources()
				.getString(R.string.cesoir));;
		slidingMenu.add(menu);

		menu = new SlidingMenu(R.drawable.recommend, context
				.getResources().getString(R.string.recommanderapp));
		slidingMenu.add(menu);

		menu = new SlidingMenu(R.drawable.rate, context.getResources()
				.getString(R.string.noterapp));
		slidingMenu.add(menu);

		menu = new SlidingMenu(R.drawable.facebook, context.getResources()
				.getString(R.string.facebook));
		slidingMenu.add(menu);

		menu = new SlidingMenu(R.drawable.googleplus, context.getResources()
				.getString(R.string.googleplust));
		slidingMenu.add(menu);

		return slidingMenu;
	}
}
