/*
 * Handles the reply to a print-book search on the search screen, writing straight into
 * SearchActivity's shared fields: total, results, resultList, resultAdapter and the tab titles.
 * The request's "start" parameter tells a first page (start 1) from a load-more page.
 * SearchLoadMoreListener sets "start" to the adapter's row count plus one before each follow-up
 * request.
 */
package com.hw.android.opac.activity;

import android.view.View;

import com.hw.android.opac.bean.BookSearchBean;
import com.hw.android.opac.bean.BookSearchBean.Item;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class BookSearchCallback implements ResultListener {

	final SearchActivity activity;

	BookSearchCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			BookSearchBean bookSearchBean = (BookSearchBean) result;
			Item[] books = bookSearchBean.getBooks();
			// A start of 1 marks a fresh search, and only then is the total read and shown in the
			// selected tab's title, e.g. "title(42)". "start" must hold a numeric string or
			// parseInt throws.
			if (Integer.parseInt((String) activity.currentRequest.getParams().get("start")) == 1) {
				activity.total = bookSearchBean.getTotal();
				activity.tabController.setTabTitle(activity.tabController.getSelectedIndex(),
					activity.tabTitles[activity.tabController.getSelectedIndex()] + "(" + activity.total + ")");
				if (ArrayUtil.isEmpty(books))
					DialogUtils.showToast(SearchActivity.currentActivity, "检索结果为空！");
				else {
					activity.results.addAll(SearchActivity.toBookMaps(books));
					activity.resultList.setVisibility(View.VISIBLE);
					// Load-more stays on while fewer rows are loaded than the total: with total 42
					// and 20 rows it is enabled, and at 42 rows it is turned off.
					if (activity.total <= activity.results.size())
						activity.resultList.setLoadMoreEnabled(false);
					else
						activity.resultList.setLoadMoreEnabled(true);
					activity.resultList.setEnabled(true);
					activity.resultAdapter.setDisplayMode(SearchActivity.showBookCovers);
					activity.resultAdapter.notifyDataSetChanged();
					activity.resultList.setAdapter(activity.resultAdapter);
					activity.resultList.onLoadComplete();
				}
			} else if (ArrayUtil.isEmpty(books))
				activity.resultList.stopLoadMore();
			else {
				activity.results.addAll(SearchActivity.toBookMaps(books));
				if (activity.total <= activity.results.size())
					activity.resultList.setLoadMoreEnabled(false);
				else
					activity.resultList.setLoadMoreEnabled(true);
				activity.resultAdapter.notifyDataSetChanged();
			}
		} else {
			DialogUtils.showMessage(activity, result.getMsg());
			// A failed later page only stops the list's load-more state, while a failed first page
			// just shows the message.
			if (Integer.parseInt((String) activity.currentRequest.getParams().get("start")) != 1)
				activity.resultList.stopLoadMore();
		}
	}
}
