/*
 * Handles a row picked in the shelf list from DialogUtils.showShelfPicker. It builds a signed
 * parameter map with the user token, the book id and the chosen shelf's class id, then sends it to
 * the add-to-shelf path. It closes the picker, and the reply is passed to AddToShelfCallback
 * through a ResultHandler.
 */
package com.hw.android.opac.component;

import android.content.Context;
import android.content.DialogInterface;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;

import java.net.URI;
import java.util.Map;

/**
 * 收藏到书架的事件响应器
 */
final class AddToShelfClickListener implements DialogInterface.OnClickListener {
	/**
	 * 上下文环境
	 */
	private final Context cxt;
	
	/**
	 * 可选的书架
	 */
	private final ShelfBean.Item[] shelves;
	
	/**
	 * 书的id
	 */
	private final String bookId;
	
	AddToShelfClickListener(final Context cxt, final String bookId, final ShelfBean.Item[] shelves) {
		this.cxt = cxt;
		this.bookId = bookId;
		this.shelves = shelves;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		final AddToShelfCallback callback = new AddToShelfCallback(this, cxt);
		final String token = AppContext.instance.getUserState().getUrl();
		// which is the tapped row; it indexes shelves directly because showShelfPicker builds its
		// labels in the same order as this array.
		final String classId = shelves[which].getClassId();
		final URI uri = UriBuilder.buildUri( AppContext.instance.getString( R.string.uri_path_addToShelf ) );
		final Map params = SignedParams.buildParams();
		params.put( "token", token );
		params.put( "id", bookId );
		params.put( "classId", classId );
		(new HttpRequest(new ResultHandler(callback, cxt), uri, params, ResultBean.class)).requestString();
		// Closes the picker once the request is issued; the result is shown separately by
		// AddToShelfCallback.
		dialog.dismiss();
	}
}
