/*
 * Receives the library-list reply requested by LibListLoadAction. It caches the libraries in
 * AppContext.libs and then has SetServerURIActivity show them. A failed reply only shows a toast.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.ListView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.bean.LibLstBean;
import com.hw.android.opac.bean.LibLstBean.Lib;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;

final class LibListCallback implements ResultListener {
	
	final LibListLoadAction parent;
	
	private final View view;
	private final ListView listView;
	
	LibListCallback(final LibListLoadAction parent, final View view, final ListView listView) {
		this.parent = parent;
		this.view = view;
		this.listView = listView;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			final LibLstBean libLstBean = (LibLstBean) result;
			final Lib[] libs = libLstBean.getLibs();
			// A null list is stored as an empty array, so libs becomes non-null and a later
			// selection shows the list without a new request. After a failure libs stays null, so
			// the next selection requests the list again.
			AppContext.libs = (libs != null ? libs : new Lib[0]);
			SetServerURIActivity.showLibList(parent.activity, view, listView);
		} else {
			DialogUtils.showToast(SetServerURIActivity.currentActivity, "获取图书馆列表失败："+ result.getMsg());
		}
	}
	
}
