/*
 * Adapts an array of holding locations to list rows. Each row shows the call number, location name
 * and available count, a spinner of pickup locations, and a button labelled for priority
 * borrowing. Clicks on that button go back to the hosting PreLendActivity. Count and items come
 * straight from the array, and each item's id is simply its position.
 */
package com.hw.android.opac.activity.mylib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.hw.android.opac.R;
import com.hw.android.opac.bean.PregApplyBean;
import com.hw.android.opac.component.ParamSpinnerAdapter;
import com.hw.util.StringUtil;

final class PreLendAdapter extends BaseAdapter {

	/**
	 * Package-visible so that PreLendClickListener can reach it; it must be a PreLendActivity,
	 * because the listener casts it to one.
	 */
	Context context;
	/**
	 * The array must not be null, since getCount reads its length.
	 */
	private PregApplyBean.Location[] locations;

	public PreLendAdapter(Context context, PregApplyBean.Location[] locations) {
		this.context = context;
		this.locations = locations;
	}

	@Override
	public final int getCount() {
		return locations.length;
	}

	@Override
	public final Object getItem(int position) {
		return locations[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View itemView = LayoutInflater.from(context).inflate(
				R.layout.preg_detail_item, null);
		PregApplyBean.Location pregApply = locations[position];

		((TextView) itemView.findViewById(R.id.txtBookInfo)).setText(StringUtil.join("\n", 
				"索书号：" + StringUtil.nullToEmpty(pregApply.getCallNo()), 
				"馆藏地：" + StringUtil.nullToEmpty(pregApply.getLocationName()), 
				"可借：" + pregApply.getInLoca()));

		((Spinner) itemView.findViewById(R.id.spinner))
				.setAdapter(new ParamSpinnerAdapter(context, pregApply
						.getTakeLocation()));

		TextView button = (TextView) itemView.findViewById(R.id.txtCommon);
		button.setText("优先借阅");
		// Each button gets its own listener holding only the adapter. The row is found later from
		// the clicked view, not from position.
		button.setOnClickListener(new PreLendClickListener(this));

		return itemView;
	}
}
