package com.hw.android.opac.activity.mylib;

import android.content.DialogInterface;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBookBean;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.Map;

/**
 * 删除书架图书监听器
 * 
 */
final class ShelfBookDeleteListener implements DialogInterface.OnClickListener {

	final ShelfBookItemLongClickListener parent;
	private final ShelfBookBean.Item item;
	ShelfBookDeleteListener(ShelfBookItemLongClickListener parent, ShelfBookBean.Item item) {
		this.parent = parent;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index which is ignored because the dialog offers only the delete option.
		ResultListener callback = new ShelfBookDeleteCallback(this);
		BaseActivity context = ShelfBookActivity.currentActivity;
		AppContext app = AppContext.instance;
		String token = app.getUserState().getUrl();
		// The shelf number comes from the activity's current shelf. The book's record number is
		// sent as "id".
		String shelfNo = parent.activity.shelf.getClassId(), marcRecNo = item.getMarcRecNo();
		URI uri = UriBuilder.buildUri(app.getString(R.string.uri_path_shelf));
		Map<String, String> params = SignedParams.buildParams();
		params.put("token", token);
		params.put("type", "deleteDetail");
		params.put("shelfNo", shelfNo);
		params.put("id", marcRecNo);
		// The response is parsed only as a plain ResultBean, so only success and message are read.
		new HttpRequest(new ResultHandler(callback, context), uri, params, ResultBean.class).requestString();
	}
}
