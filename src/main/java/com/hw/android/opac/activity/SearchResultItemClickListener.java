package com.hw.android.opac.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.UiUtils;
import com.hw.android.opac.bean.BookSearchBean;
import com.hw.android.opac.bean.EbookBean.EItem;

import java.util.Map;

final class SearchResultItemClickListener implements OnItemClickListener {

	final SearchActivity activity;

	SearchResultItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		@SuppressWarnings("unchecked")
		Map<String, Object> book = (Map<String, Object>) activity.resultList.getItemAtPosition(position);
		// A print book's row opens the detail screen, an e-book's row its web page, whichever tab
		// is selected: an empty query leaves the other tab's rows in place.
		if (book != null) {
			if (book.get("data") instanceof BookSearchBean.Item)
				BookDetailActivity.loadBookDetail(activity, ((BookSearchBean.Item) book.get("data")).getMarcRecNo());
			else {
				EItem item = (EItem) book.get("data");
				// In mode 1 the link opens directly; otherwise it goes through the server's jump
				// page with the link appended unencoded.
				if (SearchActivity.searchMode == 1)
					UiUtils.openWebPage(SearchActivity.currentActivity, item.getTitle(), item.getFullLink());
				else
					UiUtils.openWebPage(SearchActivity.currentActivity, item.getTitle(),
						AppContext.instance.getLibState().getKey()
						+ "/mobile/jump.php?url=" + item.getFullLink());
			}
		}
	}
}
