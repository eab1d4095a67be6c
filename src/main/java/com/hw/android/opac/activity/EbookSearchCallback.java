/*
 * Handles the reply to an e-book search on the search screen, paging by page number rather than by
 * row offset. The "page" parameter picks the first-page path (page 1) or the append path. Whenever
 * more rows remain, it stores page plus one as "nextPage", which SearchLoadMoreListener copies
 * into "page" for the next request. Results, total and list state are shared fields of
 * SearchActivity.
 */
package com.hw.android.opac.activity;

import android.view.View;

import com.hw.android.opac.bean.EbookBean;
import com.hw.android.opac.bean.EbookBean.EItem;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.ResultListener;
import com.hw.util.ArrayUtil;

final class EbookSearchCallback implements ResultListener {

	final SearchActivity activity;

	EbookSearchCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ResultBean result) {
		if (result.isSuccess()) {
			EbookBean ebookBean = (EbookBean) result;
			EItem[] books = ebookBean.getBooks();
			// Parsed once and reused below, so the request's "page" must hold a numeric string.
			int currentPage = Integer.parseInt((String) activity.currentRequest.getParams()
					.get("page"));
			if (currentPage == 1) {
				activity.total = ebookBean.getTotal();
				activity.tabController.setTabTitle(activity.tabController.getSelectedIndex(),
					activity.tabTitles[activity.tabController.getSelectedIndex()] + "(" + activity.total + ")");
				if (ArrayUtil.isEmpty(books))
					DialogUtils.showToast(SearchActivity.currentActivity, "检索结果为空！");
				else {
					activity.results.addAll(SearchActivity.toEbookMaps(books));
					activity.resultList.setVisibility(View.VISIBLE);
					if (activity.total <= activity.results.size())
						activity.resultList.setLoadMoreEnabled(false);
					else {
						activity.resultList.setLoadMoreEnabled(true);
						// remember the page the next load-more request asks for
						activity.currentRequest.getParams().put("nextPage",
								Integer.toString(currentPage + 1));
					}
					activity.resultList.setEnabled(true);
					activity.resultList.onLoadComplete();
					activity.resultAdapter.setDisplayMode(SearchActivity.showEbookCovers);
					activity.resultList.setAdapter(activity.resultAdapter);
					activity.resultAdapter.notifyDataSetChanged();
				}
			} else if (ArrayUtil.isEmpty(books))
				activity.resultList.stopLoadMore();
			else {
				activity.results.addAll(SearchActivity.toEbookMaps(books));
				if (activity.total <= activity.results.size())
					activity.resultList.setLoadMoreEnabled(false);
				else {
					activity.resultList.setLoadMoreEnabled(true);
					// On page 2, with rows still short of the total, this stores nextPage "3".
					// Once the total is reached, nextPage keeps its old value and load-more is
					// off.
					activity.currentRequest.getParams().put("nextPage",
							Integer.toString(currentPage + 1));
				}
				// This append path also ends the list's loading state before the adapter is
				// refreshed.
				activity.resultList.onLoadComplete();
				activity.resultAdapter.notifyDataSetChanged();
			}
		} else {
			DialogUtils.showMessage(activity, result.getMsg());
			// The page is parsed again because the success branch's variable is out of scope here,
			// and a failed later page stops load-more.
			if (Integer.parseInt((String) activity.currentRequest.getParams().get("page")) != 1)
				activity.resultList.stopLoadMore();
		}
	}
}
