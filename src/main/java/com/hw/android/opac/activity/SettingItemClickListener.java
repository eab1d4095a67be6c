/*
 * Forwards a click on a settings row to SettingActivity.handleItemClick with the row's itemId. The
 * outcome depends on that identifier, not on the row's position in the list.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;

final class SettingItemClickListener implements AdapterView.OnItemClickListener {
	
	final SettingActivity activity;
	
	SettingItemClickListener(final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		final SettingItem item = (SettingItem) parent.getItemAtPosition(position);
		SettingActivity.handleItemClick(activity, item.itemId);
	}
	
}
