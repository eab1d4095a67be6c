/*
 * Feeds one row per holding location into the reservation screen's list. Each row shows the call
 * number, the location name and the available count, a spinner of pickup locations, and a button.
 * The button's PregClickListener sends the tap back to the activity held in context.
 */
package com.hw.android.opac.activity;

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

final class PregLocationAdapter extends BaseAdapter {

	/**
	 * Package-visible so PregClickListener can reach it and cast it to PregDetailActivity.
	 */
	Context context;
	private PregApplyBean.Location[] locations;

	public PregLocationAdapter(Context context, PregApplyBean.Location[] locations) {
		this.context = context;
		this.locations = locations;
	}

	@Override
	public final int getCount() {
		// The array is kept as passed in, so a null array throws here.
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each row gets its
		// own spinner adapter and click listener.
		View view = LayoutInflater.from(context).inflate(R.layout.preg_detail_item, null);
		PregApplyBean.Location location = locations[position];
		// A null call number or location name shows as an empty string after its label. The three
		// labelled lines are joined with newlines into one text.
		String info = StringUtil.join("\n", "索书号：" + StringUtil.nullToEmpty(location.getCallNo()), 
				"馆藏地：" + StringUtil.nullToEmpty(location.getLocationName()),
				"可借：" + location.getInLoca());
		((TextView) view.findViewById(R.id.txtBookInfo)).setText(info);
		Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
		spinner.setAdapter(new ParamSpinnerAdapter(context, location.getTakeLocation()));
		TextView txtPreg = (TextView) view.findViewById(R.id.txtCommon);
		txtPreg.setText("预约");
		txtPreg.setOnClickListener(new PregClickListener(this));
		return view;
	}
}
