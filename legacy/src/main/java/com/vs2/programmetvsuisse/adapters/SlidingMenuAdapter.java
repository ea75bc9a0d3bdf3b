/*
 * Supplies the rows of a list widget from a list of SlidingMenu entries, each shown as an icon and
 * a label. Rows are inflated from sliding_menu_item only when the widget has no recycled row to
 * hand over. Each new row stores a ViewHolder in its tag, and a reused row gets its views from
 * that tag.
 */
package com.vs2.programmetvsuisse.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vs2.programmetvsuisse.R;
import com.vs2.programmetvsuisse.objects.SlidingMenu;

import java.util.ArrayList;

public class SlidingMenuAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<SlidingMenu> slidingMenus;
	private Context context;

	public SlidingMenuAdapter(Context context,
			ArrayList<SlidingMenu> slidingMenus) {
		this.context = context;
		this.slidingMenus = slidingMenus;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return slidingMenus.size();
	}

	@Override
	public Object getItem(int position) {
		return slidingMenus.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so the third row has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its ViewHolder, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sliding_menu_item, null);
			holder = new ViewHolder();

			holder.textViewItem = (TextView) convertView
					.findViewById(R.id.text_menu_item);

			holder.imageViewItemIcon = (ImageView) convertView
					.findViewById(R.id.image_menu);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.textViewItem.setText(slidingMenus.get(position).getMenuText());
			// The icon is applied as a background resource, so getMenuIcon must hold a drawable
			// resource id, as getDrawerMenu supplies.
			holder.imageViewItemIcon.setBackgroundResource(slidingMenus.get(position).getMenuIcon());			
		} catch (Exception e) {

		}
		return convertView;
	}

	/**
	 * Caches the label and icon views of one row.
	 */
	public class ViewHolder {
		TextView textViewItem;
		ImageView imageViewItemIcon;

	}

}
