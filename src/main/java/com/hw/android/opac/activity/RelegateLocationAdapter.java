/*
 * Feeds one row per holding location into the relegate screen's list, reusing the reservation row
 * layout. Each row shows the call number, the location name and the lend count, a spinner of
 * pickup locations, and a button. The button's RelegateClickListener passes the tap back to the
 * activity in context.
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
import com.hw.android.opac.bean.RelegateApplyBean;
import com.hw.android.opac.component.ParamSpinnerAdapter;
import com.hw.util.StringUtil;

final class RelegateLocationAdapter extends BaseAdapter {

	/**
	 * Package-visible so RelegateClickListener can reach it and cast it to RelegateDetailActivity.
	 */
	Context context;
	private RelegateApplyBean.Location[] locations;

	public RelegateLocationAdapter(Context context, RelegateApplyBean.Location[] locations) {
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
		// A fresh row is inflated on every call and convertView is not reused, so each row gets
		// its own spinner adapter and listener.
		View view = LayoutInflater.from(context).inflate(R.layout.preg_detail_item, null);
		RelegateApplyBean.Location location = locations[position];
		// A null call number or location name shows as an empty string after its label. The third
		// line uses getLend, and the lines are joined with newlines.
		String info = StringUtil.join("\n", "索书号：" + StringUtil.nullToEmpty(location.getCallNo()), 
				"馆藏地：" + StringUtil.nullToEmpty(location.getLocationName()),
				"可借：" + location.getLend());
		((TextView) view.findViewById(R.id.txtBookInfo)).setText(info);
		Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
		spinner.setAdapter(new ParamSpinnerAdapter(context, location.getTakeLocation()));
		TextView txtRelegate = (TextView) view.findViewById(R.id.txtCommon);
		txtRelegate.setText("委托");
		txtRelegate.setOnClickListener(new RelegateClickListener(this));
		return view;
	}
}
