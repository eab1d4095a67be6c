/*
 * Opens a tapped entry of the user's record list in WebViewActivity, passing the row's Item as
 * "data" along with a requestType chosen from the list kind.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.hw.android.opac.bean.SelfBean.Item;

import java.util.Map;

final class SelfItemClickListener implements OnItemClickListener {

	final SelfCallback callback;

	SelfItemClickListener(SelfCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
    Map<String, Object> map = (Map<String, Object>) callback.activity.resultList.getItemAtPosition(position);
		if (map != null) {
			// Each row map holds its Item under "data", and a null row from getItemAtPosition is
			// skipped above.
			Item item = (Item) map.get("data");
			// requestType is 1 for a local list and 2 otherwise. Since SelfCallback attaches this
			// listener only for local or linked lists, 2 means a linked one.
			if (callback.activity.selfBean.isLocal())
				callback.activity.startActivity(new Intent(SelfActivity.currentActivity, WebViewActivity.class)
					.putExtra("data", item).putExtra("requestType", 1));
			else
				callback.activity.startActivity(new Intent(SelfActivity.currentActivity, WebViewActivity.class)
					.putExtra("data", item).putExtra("requestType", 2));
		}
	}
}
