/*
 * Applies the reply to a postcode change. On success the new postcode goes into the activity's
 * readerInfo and into the list row at position, and the list is redrawn; on failure a message with
 * the server's text is shown.
 */
package com.hw.android.opac.activity.mylib;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

import java.util.Map;

final class PostcodeUpdateCallback implements ResultListener {

	final PostcodeUpdateListener owner;
	private final String value;
	private final int position;

	PostcodeUpdateCallback(PostcodeUpdateListener owner, String value,
			int position) {
		this.owner = owner;
		this.value = value;
		this.position = position;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			owner.activity.readerInfo.setPostcode(value);
			// The row at position must be a Map. Its "value" entry is replaced so that, after
			// notifyDataSetChanged, the row shows what readerInfo now holds.
			Map data = (Map) owner.activity.adapter.getItem(position);
			data.put("value", value);
			owner.activity.adapter.notifyDataSetChanged();
		} else {
			DialogUtils.showMessage(owner.activity, "修改信息失败："
					+ result.getMsg());
		}
	}
}
