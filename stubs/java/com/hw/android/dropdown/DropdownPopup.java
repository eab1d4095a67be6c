// Stand-in for the maker's drop-down list widget com.hw.android.dropdown: only the constructor this app calls.
package com.hw.android.dropdown;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

/**
 * Attaches to the anchor view: a click on it shows the items in a popup list; a click on an
 * item closes the list and is passed on to the listener.
 */
public class DropdownPopup implements View.OnClickListener, AdapterView.OnItemClickListener {

	private final ListPopupWindow popup;
	private final AdapterView.OnItemClickListener listener;

	public DropdownPopup(Context ctx, View anchor, String[] items,
			AdapterView.OnItemClickListener listener) {
		this.listener = listener;
		popup = new ListPopupWindow(ctx);
		popup.setAdapter(new ArrayAdapter<String>(ctx,
				android.R.layout.simple_list_item_1, items));
		popup.setAnchorView(anchor);
		popup.setModal(true);
		popup.setOnItemClickListener(this);
		anchor.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		popup.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		popup.dismiss();
		if (listener != null)
			listener.onItemClick(parent, view, position, id);
	}
}
