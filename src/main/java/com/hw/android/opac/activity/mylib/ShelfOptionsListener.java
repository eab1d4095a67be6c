package com.hw.android.opac.activity.mylib;

import android.content.DialogInterface;
import android.content.Intent;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.activity.AddShelfActivity;
import com.hw.android.opac.activity.BaseActivity;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.Map;

/**
 * 书架操作监听器
 * 
 */
final class ShelfOptionsListener implements DialogInterface.OnClickListener {

	final ShelfItemLongClickListener parent;
	private final ShelfBean.Item item;
	ShelfOptionsListener(ShelfItemLongClickListener parent, ShelfBean.Item item) {
		this.parent = parent;
		this.item = item;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The value of which is the index into the options array built in
		// ShelfItemLongClickListener. Any other index does nothing.
		switch (which) {
		// 修改
		case 0:
			// Editing reuses AddShelfActivity, passing the existing shelf as the "data" extra.
			parent.activity.startActivity(
					new Intent(ShelfActivity.currentActivity, AddShelfActivity.class)
			        .putExtra("data", item));
			break;

		// 删除
		case 1:
			ResultListener callback = new ShelfDeleteCallback(this);
			BaseActivity context = ShelfActivity.currentActivity;
			AppContext app = AppContext.instance;
			String token = app.getUserState().getUrl();
			// The shelf's class id is sent to the server as the shelfNo parameter.
			String classCode = item.getClassId();
			URI uri = UriBuilder.buildUri(app.getString(R.string.uri_path_shelf));
			// The token and operation parameters are added to the signed base parameters, and the
			// "type" value selects the delete operation on the shelf endpoint.
			Map<String, String> params = SignedParams.buildParams();
			params.put("token", token);
			params.put("shelfNo", classCode);
			params.put("type", "deleteShelf");
			new HttpRequest(new ResultHandler(callback, context), uri, params, ResultBean.class).requestString();
			break;
		}
	}
}
