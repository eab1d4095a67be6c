package com.hw.android.opac;

import android.view.View;
import android.view.ViewParent;
import android.widget.ListView;

/**
 * 列表行内控件的辅助方法
 */
public final class ListViewUtil {

	/**
	 * The item of the row holding v. The list's own position is used, not the adapter's, because
	 * PullListView adds a header row that shifts adapter positions by one.
	 */
	public static Object getItemForView(View v, ListView list) {
		// For a view outside any row the position is -1, and getItemAtPosition then returns null.
		return list.getItemAtPosition(list.getPositionForView(v));
	}

	/**
	 * The row (the list's direct child) that holds v.
	 */
	public static View getParentViewInList(View v, ListView list) {
		View view = v;
		ViewParent parent = view.getParent();
		// v must lie inside list; the walk stops only when the parent is the list itself.
		while (parent != list) {
			view = (View) parent;
			parent = view.getParent();
		}
		return view;
	}
}
