/*
 * Adapts an array of SettingItem to list rows. Each row view is built once and cached in
 * SettingActivity under the item's itemId, wrapped in a SettingItemView. All rows are built in the
 * constructor, so later getView calls and setSummary work on those same views.
 */
package com.hw.android.opac.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.android.opac.R;

final class SettingItemAdapter extends BaseAdapter {
	
	final SettingActivity activity;
	
	public SettingItemAdapter(final SettingActivity activity,
			final SettingItem[] settings, final Context context) {
		super();
		
		this.activity = activity;
		
		inflater = LayoutInflater.from(context);
		this.settings = settings;
		
		// inflater and settings must be assigned before this call because getView reads both.
		// Their field declarations have no initializers that could reset them.
		preloadViews();
	}
	
	private void preloadViews() {
		for (int i = 0, count = getCount(); i < count; i++) {
			// Passing null for convertView and parent is harmless because getView ignores both.
			getView(i, null, null);
		}
	}
	
	private LayoutInflater inflater;
	private SettingItem[] settings;
	
	@Override
	public final int getCount() {
		return settings.length;
	}
	
	@Override
	public final Object getItem(final int position) {
		return settings[position];
	}
	
	@Override
	public final long getItemId(final int position) {
		return position;
	}
	
	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		final SettingItem setting = settings[position];
		
		final View view;
		// A cached view is returned unchanged. Later edits to a SettingItem's title or summary
		// therefore do not show up here; they must go through SettingItemView.
		if (activity.getItem(setting.itemId) != null) {
			view = activity.getItem(setting.itemId).getView();
		} else {
			view = inflater.inflate(R.layout.setting_item, null);
			
			final TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
			final TextView txtSummary = (TextView) view.findViewById(R.id.txtSummary);
			final ImageView imgRight = (ImageView) view.findViewById(R.id.imgRight);
			txtTitle.setText(setting.title);
			txtSummary.setText(setting.summary);
			// An iconRes of 0 skips setBackgroundResource and keeps the layout's own background.
			final Integer iconRes = setting.iconRes;
			if (iconRes != 0) {
				imgRight.setBackgroundResource(iconRes);
			}
			
			activity.putItem(setting.itemId, new SettingItemView(activity, view));
		}
		
		return view;
	}
	
}
