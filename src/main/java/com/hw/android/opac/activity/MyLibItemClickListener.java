/*
 * Item-click handler for MyLibActivity's list. The clicked position is wrapped in a
 * MyLibItemRunnable and handed to runAfterLogin rather than opened directly.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;

final class MyLibItemClickListener implements AdapterView.OnItemClickListener {

	final MyLibActivity activity;
	
	MyLibItemClickListener(MyLibActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> adv, View v, int position, long id) {
		activity.runAfterLogin(new MyLibItemRunnable(this, position));
	}

}
