/*
 * Hosts one content area and a left drawer menu. Each content choice swaps a new HomeFragment into
 * content_frame, with an integer "from" argument that tells it what to load. Drawer taps go
 * through selectItem, which shows a non-cancelable loading dialog, records the position in
 * mSelectedItem, and then either replaces the fragment or starts a share or view intent. The
 * reload menu item and the retry callback from the no-internet dialog both map mSelectedItem back
 * to the same "from" values, so all three switches must stay in step. This activity dismisses the
 * static loading dialog only for the share and link rows and in onDestroy.
 */
package com.vs2.programmetvsuisse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.vs2.programmetvsuisse.adapters.SlidingMenuAdapter;
import com.vs2.programmetvsuisse.customDialogs.LoadingDialog;
import com.vs2.programmetvsuisse.fragments.HomeFragment;
import com.vs2.programmetvsuisse.interfaces.SetInternetDialogListner;
import com.vs2.programmetvsuisse.objects.SlidingMenu;
import com.vs2.programmetvsuisse.utilities.Utility;

/**
 * Implements the dialog listener so the no-internet dialog can call back into
 * onInternetDailogClick and retry the last content.
 */
public class HostActivity extends SherlockFragmentActivity implements
		SetInternetDialogListner {
	/**
	 * These static fields are shared with other classes. Each new instance overwrites them, and
	 * onDestroy clears them.
	 */
	public static SlidingMenuAdapter menuAdapter;
	public static ListView mDrawerList;
	public static ActionBar actionbar;
	public static LoadingDialog sProgressDialog;
	/**
	 * Set to true on each fresh start in onCreate; nothing in this class reads it or sets it back
	 * to false.
	 */
	public static boolean isFeedShow = false;
	
	private DrawerLayout mDrawerLayout;
	private String mCategoryMenu;  
	 
	/**
	 * Only selectItem writes this, and only for rows that load content (0, 1, 3 and any position
	 * above 5). The share and link rows leave it as it was, so reload and retry repeat the last
	 * content shown. A fresh onCreate sets it to 11 straight away; a recreated one restores it.
	 */
	private int mSelectedItem=0;

	/**
	 * Registered as the drawer listener, but its open and close callbacks are empty; the home
	 * button reaches the drawer through toggleDrawer instead.
	 */
	private ActionBarDrawerToggle mDrawerToggle; 
 
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host); 

		// These lookups only work after setContentView. Because mDrawerList is static, a new
		// instance replaces the list that an older one stored.
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); 
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,Gravity.START);
  
		// Row positions in this adapter are the values selectItem switches on, so reordering the
		// drawer menu changes which action each row fires.
		menuAdapter = new SlidingMenuAdapter(this, SlidingMenu.getDrawerMenu(this));	
		mDrawerList.setAdapter(menuAdapter); 
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
				
 
  		getSupportActionBar().setHomeButtonEnabled(true);
    
  		mDrawerToggle = new ActionBarDrawerToggle(
  				this ,mDrawerLayout,R.drawable.ic_launcher,R.string.drawer_open, R.string.drawer_close) {

 			@Override
			public void onDrawerClosed(View drawerView) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}
  		};
 		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// Row 0 is checked and the drawer closed only on a fresh start; a recreated activity
		// leaves the list as it was restored.
		if (savedInstanceState == null) {
			isFeedShow = true;
			mDrawerList.setItemChecked(0, true);				
			mDrawerLayout.closeDrawer(mDrawerList);
		}
		// Runs on every creation, because the custom header view and its logo listener are built
		// anew with each action bar.
		setActionBar();  
		// Only on a fresh start; a recreated activity keeps its restored fragment and selection.
		// 11 matches no case in selectItem, so the default branch loads "from" 11 and leaves the
		// drawer closed.
		if (savedInstanceState == null)
			selectItem(11);
		else
			mSelectedItem = savedInstanceState.getInt("selectedItem");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate, so reload and retry still know which content to repeat after the
		// activity is recreated.
		outState.putInt("selectedItem", mSelectedItem);
	}

	@Override
	protected void onDestroy() {
		// The loading dialog goes with this activity's window.
		if (sProgressDialog != null)
			sProgressDialog.dismiss();
		// Drops the static references so they no longer point at this activity's dialog, adapter,
		// list and bar once it is gone.
		sProgressDialog = null;
		menuAdapter = null;
		mDrawerList = null;
		actionbar = null;
		super.onDestroy();
	}
   
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	 
		// The inflated menu supplies the menu_reload item that onOptionsItemSelected checks for.
		getSupportMenuInflater().inflate(R.menu.sliding_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The home button toggles the drawer; the reload check and the super call still run
		// afterwards, since there is no early return.
		if (item.getItemId() == android.R.id.home) {
			toggleDrawer();
		}
		
		if(item.getItemId()==R.id.menu_reload){
			
			// clearCache(true) also removes the on-disk cache, so the fragment built below loads
			// fresh pages rather than cached ones.
			HomeFragment.mWebView.clearCache(true);
			// Each reload makes a new dialog and overwrites the static reference; with both cancel
			// flags off, neither back nor an outside touch closes it.
			sProgressDialog = new LoadingDialog(this);
			sProgressDialog.show();					
			sProgressDialog.setCancelable(false);
		    sProgressDialog.setCanceledOnTouchOutside(false);
		    
			// Maps the last selection to a "from" argument. 0 gives 1, 1 gives 2, 3 gives 4, 4 gives 5,
			// 5 gives 6, and any other value gives 11.
			switch (mSelectedItem) {
			case 0:
				
				// Every content case builds a new HomeFragment and replaces the old one, so the
				// previous fragment and its web state are discarded.
				HomeFragment homeFragment = new HomeFragment();
 				Bundle bundle = new Bundle();
				bundle.putInt("from", 1);
				homeFragment.setArguments(bundle);
 				FragmentTransaction mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				break;
			case 1:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 2);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				break;
			case 2:
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
 				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Je pense que cette appli va t'intéresser…");
				shareIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"Un ami vous a recommandé l’application Programme TV Suisse. Consultez tout le programme TV Suisse en téléchargeant l'application sur Android Market : http://www.tvlistings.example/mobile/app/app.php");
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				break;
			case 3:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 4);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				break;
			case 4:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 5);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				break;
 			case 5:
				
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 6);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				break;
			default:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 11);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				break;
			}
			// Closes the drawer only if it is open, unlike toggleDrawer, which would open a closed
			// one.
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) 
				mDrawerLayout.closeDrawer(mDrawerList);
		}
		return super.onOptionsItemSelected(item);
	}


	 

 	@Override
 	public void onBackPressed () { 
 		 try{
 			 // Steps back through the web view while it has history (current index above 0); at
 			 // index 0, back is handled by the activity as usual. Any exception here is logged and
 			 // also falls back to the default back handling.
 			 if(HomeFragment.mWebView.copyBackForwardList().getCurrentIndex()>0)
 				HomeFragment.mWebView.goBack();
 			else
 				super.onBackPressed();
 		
 		 }catch (Exception e) {
  			Log.e("OnBackPressed", ""+e.toString());
 			super.onBackPressed();			
		}
 		 
	}
	
	/**
	 * Open or close the drawer
	 * */
	private void toggleDrawer() {
		if (!mDrawerLayout.isDrawerOpen(mDrawerList)) { 
				mDrawerLayout.openDrawer(mDrawerList);
		} else {
				mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	/**
	 * Set actionbar properties
	 */
	void setActionBar() {
		// If any step fails, the error is logged and the remaining setup is skipped, including the
		// logo click listener.
		try {
			actionbar = getSupportActionBar();
			actionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
			actionbar.setTitle(mCategoryMenu);
			actionbar.setIcon(R.drawable.bars);
			actionbar.setDisplayHomeAsUpEnabled(true);
			actionbar.setHomeButtonEnabled(true);
			actionbar.setDisplayShowCustomEnabled(true);			 
			// The custom header must be set before getCustomView is called, or the logo lookup
			// below finds nothing.
			actionbar.setCustomView(R.layout.actionbar_header);	
 
			ImageView imageViewLogo = (ImageView) actionbar.getCustomView().findViewById(R.id.imageViewHeader);
			// Tapping the logo loads "from" 101 but leaves mSelectedItem and the drawer alone. A
			// later reload or retry therefore repeats the last drawer choice, not the logo
			// content.
			imageViewLogo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						sProgressDialog = new LoadingDialog(HostActivity.this);
						sProgressDialog.show();					
						sProgressDialog.setCancelable(false);
					    sProgressDialog.setCanceledOnTouchOutside(false);			
					} catch (Exception e) {
						Log.e("Select", ""+e.toString());
					}
				    sProgressDialog.show();	 
					HomeFragment homeFragment= new HomeFragment();
					Bundle bundle = new Bundle();
					bundle.putInt("from", 101);
					homeFragment.setArguments(bundle);
					FragmentTransaction mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
				    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
				    mainFragmentTransaction.commit();
				}
			}); 
		} catch (Exception e) {
			Log.e("Actionbar Error",e.toString());
		}
	}

	// SlidingMenu item click listener
	private class DrawerItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// Exceptions thrown by selectItem are logged here, so a failing row tap does not
				// end the activity.
				selectItem(position);
			} catch (Exception e) {
				Log.e("onItemClick", ""+e.toString());
			}
		}
	}

	//Show loading Dialog and perform action on menu item click
	private void selectItem(int position) { 
		
		// Every position gets a fresh loading dialog first, even rows that open another app; those
		// rows dismiss it again at once.
		try {
			sProgressDialog = new LoadingDialog(this);
			sProgressDialog.show();					
			sProgressDialog.setCancelable(false);
		    sProgressDialog.setCanceledOnTouchOutside(false);			
		} catch (Exception e) {
			Log.e("Select", ""+e.toString());
		}

		// Rows 0, 1 and 3 load "from" 1, 2 and 4, and the default loads 11. For example, tapping
		// row 3 stores 3 and loads "from" 4, and a later reload maps 3 back to "from" 4.
		switch (position) {
		case 0:
			sProgressDialog.show();
			// Storing the position before the transaction is what lets reload and retry rebuild
			// this same content later.
			mSelectedItem=position;
				HomeFragment homeFragment= new HomeFragment();
 				Bundle bundle = new Bundle();
				bundle.putInt("from", 1);
				homeFragment.setArguments(bundle);
 				FragmentTransaction mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				
				// toggleDrawer closes the drawer here because a row tap happens while it is open.
				toggleDrawer();
			break;
		case 1:
			sProgressDialog.show();
			mSelectedItem=position;
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 2);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
		 		toggleDrawer();
			break;
		case 2:
			try { 
				// The share row loads no fragment, so the dialog is dismissed and mSelectedItem
				// keeps the earlier content. The drawer is not toggled, so it stays open behind
				// the chooser.
				sProgressDialog.dismiss();
			} catch (Exception e) { 
			}
			
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
 				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Je pense que cette appli va t'intéresser…");
				shareIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"Un ami vous a recommandé l’application Programme TV Suisse. Consultez tout le programme TV Suisse en téléchargeant l'application sur Android Market : http://www.tvlistings.example/mobile/app/app.php");
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			break;
		case 3:
			sProgressDialog.show();
			mSelectedItem=position;
				 homeFragment= new HomeFragment();
 				 bundle = new Bundle();
				bundle.putInt("from", 4);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				 
				toggleDrawer();
			break;
			
		case 4:
			try {
				sProgressDialog.dismiss();
			} catch (Exception e) { 
			}
			// Opens a web page in an outside app and closes the drawer, without recording the
			// position.
			Intent browserIntentFacebook = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com/tvlistings.example"));
				startActivity(browserIntentFacebook);
 				toggleDrawer();
			break;
			 
		case 5:
			try {
				sProgressDialog.dismiss();
			} catch (Exception e) {
			}
 			// Same as row 4: a view intent for another page, with the dialog dismissed and
 			// mSelectedItem left unchanged.
 			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://plus.google.com/+TvListingsExample/posts"));
			startActivity(browserIntent);
 			toggleDrawer();
			
			break;
		default:
			sProgressDialog.show();
			// Any other position, including the 11 passed by onCreate and any row past 5, is
			// recorded and loads "from" 11. The drawer is not toggled here.
			mSelectedItem=position;
				 homeFragment= new HomeFragment();
 				 bundle = new Bundle();
				bundle.putInt("from", 11);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				 
			break;
		}
	}

	/**
	 * Static, so any caller holding a context can raise it; it passes the context and the app_name
	 * string to Utility.alert.
	 */
	public static void noInternetDailog(Context cxt) {

		Utility.alert(
				cxt,
				cxt.getResources()
						.getString(R.string.app_name));
	}

	@Override
	public void onInternetDailogClick(int from) {
		
		// Only callback value 2 acts. It shows a new non-cancelable dialog and reloads the content
		// for mSelectedItem; every other value does nothing.
		switch (from) {
 		case 2:
			
			sProgressDialog = new LoadingDialog(this);
			sProgressDialog.show();					
			sProgressDialog.setCancelable(false);
		    sProgressDialog.setCanceledOnTouchOutside(false);
		    
			// Same mapping as the reload menu and selectItem.
			switch (mSelectedItem) {
			case 0:
				
				HomeFragment homeFragment = new HomeFragment();
 				Bundle bundle = new Bundle();
				bundle.putInt("from", 1);
				homeFragment.setArguments(bundle);
 				FragmentTransaction mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				break;
			case 1:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 2);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				break;
			case 2:
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
 				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
						"Je pense que cette appli va t'intéresser…");
				shareIntent
						.putExtra(
								android.content.Intent.EXTRA_TEXT,
								"Un ami vous a recommandé l’application Programme TV Suisse. Consultez tout le programme TV Suisse en téléchargeant l'application sur Android Market : http://www.tvlistings.example/mobile/app/app.php");
				startActivity(Intent.createChooser(shareIntent, "Share via"));
				break;
			case 3:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 4);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				break;
			case 4:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 5);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				break;
 			case 5:
				
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 6);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
 				break;
			default:
				homeFragment = new HomeFragment();
 				bundle = new Bundle();
				bundle.putInt("from", 11);
				homeFragment.setArguments(bundle);
 				mainFragmentTransaction=getSupportFragmentManager().beginTransaction();
			    mainFragmentTransaction.replace(R.id.content_frame, homeFragment );
			    mainFragmentTransaction.commit();
				break;
			}
			// As in reload, the drawer is closed only when open, so a retry never opens it.
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) 
				mDrawerLayout.closeDrawer(mDrawerList);
			break;
 		default:
 			
 			
			break;
		}

	}

}
