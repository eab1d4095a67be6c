/*
 * Applies the reply to an address change. On success the new address is written into the
 * activity's readerInfo and into the list row at position, and the list is redrawn; on failure a
 * message with the server's text is shown.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

import java.util.Map;

final class AddressUpdateCallback implements ResultListener {

	final AddressUpdateListener owner;
	private final String value;
	private final int position;

	AddressUpdateCallback(AddressUpdateListener owner, String value,
			int position) {
		this.owner = owner;
		this.value = value;
		this.position = position;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			owner.activity.readerInfo.setAddress(value);
			// The row at position must be a Map. Replacing its "value" entry and then notifying
			// the adapter makes the row match readerInfo without reloading the list.
			Map data = (Map) owner.activity.adapter.getItem(position);
			data.put("value", value);
			owner.activity.adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showMessage(owner.activity, "修改信息失败："
					+ result.getMsg());
		}
	}
}
