/*
 * Turns a given ListView into a single-choice library picker. The constructor inflates a header
 * row showing the hint and adds it as a non-selectable header. It then sets an ArrayAdapter over
 * the Lib array, so adapter positions are offset by the header count. Taps and setSelectedItem
 * both go through select, which records the Lib and rewrites the header as the title, a full-width
 * colon and the Lib's name.
 */
package com.hw.android.opac.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.LibLstBean;

/**
 * 图书馆选择：在给定的ListView中列出图书馆（单选），首行显示当前选中的图书馆。
 * The adapter's items are the Libs themselves, as SideBar needs; the first row is a header with
 * no item.
 */
public final class LibSelectDialog implements AdapterView.OnItemClickListener {
	private final ListView listView;
	private final TextView header;
	private final String title;
	private final String hint;
	private final LibLstBean.Lib[] libs;
	private LibLstBean.Lib selectedItem;

	public LibSelectDialog(final ListView listView, final String title, final String hint,
			final LibLstBean.Lib[] libs) {
		this.listView = listView;
		this.title = title;
		this.hint = hint;
		this.libs = libs;
		header = (TextView) LayoutInflater.from(listView.getContext()).inflate(
				R.layout.single_line_item_no_action, listView, false);
		header.setText(hint);
		// The header is added before setAdapter, which older platform versions require. Passing
		// false for isSelectable keeps the header from being checked or clicked.
		listView.addHeaderView(header, null, false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter(listView.getContext(),
				android.R.layout.simple_list_item_single_choice, libs));
		listView.setOnItemClickListener(this);
	}

	/**
	 * The selected Lib, or null when none is chosen.
	 */
	public final Object getSelectedItem() {
		return selectedItem;
	}

	public final void setSelectedItem(final LibLstBean.Lib lib) {
		for (int i = 0; i < libs.length; i++) {
			// Matched by identity, not equals. A Lib that is not in the array leaves the checked
			// row, the header and selectedItem unchanged.
			if (libs[i] == lib) {
				// Example: with one header row, libs[2] is checked at list position 3.
				final int position = i + listView.getHeaderViewsCount();
				listView.setItemChecked(position, true);
				listView.setSelection(position);
				select(lib);
				break;
			}
		}
	}

	private void select(final LibLstBean.Lib lib) {
		selectedItem = lib;
		header.setText(title + "：" + lib.getName());
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
			final long id) {
		// getItemAtPosition allows for the header, so position 1 yields libs[0] and the cast gets
		// a Lib.
		select((LibLstBean.Lib) parent.getItemAtPosition(position));
	}
}
