/*
 * Applies the reply to a phone-number change. On success the value goes into readerInfo and into
 * the list row at position, and the list is redrawn; on failure a message with the server's text
 * is shown. The activity holding readerInfo and adapter is reached through the PhoneEditListener
 * owner.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

import java.util.Map;

final class TeleUpdateCallback implements ResultListener {
	TeleUpdateCallback(PhoneEditListener owner,
			String value, int position) {
		this.owner = owner;
		this.value = value;
		this.position = position;
	}

	final PhoneEditListener owner;
	private final String value;
	private final int position;

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			owner.activity.readerInfo.setTele(value);
			((Map) owner.activity.adapter.getItem(position)).put("value", value);
			owner.activity.adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showMessage(owner.activity, "修改信息失败："
					+ result.getMsg());
		}
	}
}
