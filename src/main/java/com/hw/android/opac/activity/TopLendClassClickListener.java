/*
 * Opens TopLendListActivity for the tapped class, passing the class's code as the "data" extra.
 * The row is read from the activity's resultList, not from the AdapterView argument.
 */
package com.hw.android.opac.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hw.android.opac.bean.Param;

import java.util.Map;

final class TopLendClassClickListener implements AdapterView.OnItemClickListener {
	
	final TopLendClassListActivity activity;
	
	TopLendClassClickListener(final TopLendClassListActivity activity) {
		this.activity = activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		// Rows are maps built by TopLendClassListActivity.toClassMaps; the Param sits under "data".
		final Map<String, Object> map = (Map<String, Object>) activity.resultList.getItemAtPosition(position);
		// A position that yields no row map is ignored. Otherwise the Param under "data" must be
		// present, since getCode is called on it.
		if (map != null) {
			final Param param = (Param) map.get("data");
			activity.startActivity(new Intent(TopLendClassListActivity.currentActivity, TopLendListActivity.class)
					.putExtra("data", param.getCode()));
		}
	}
	
}
