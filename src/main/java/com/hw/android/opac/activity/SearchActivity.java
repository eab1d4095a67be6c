/*
 * Runs the catalogue search screen. The typed or scanned query is sent with the chosen search type
 * to the book endpoint when the first tab is selected, and to the e-book endpoint otherwise.
 * Replies go to BookSearchCallback or EbookSearchCallback. Rows are shown in resultList through
 * resultAdapter, which is built over the results list. setSearchType and the barcode result both
 * lead into doSearch, which clears the list before each new request.
 */
package com.hw.android.opac.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hw.android.dropdown.DropdownPopup;
import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.BookSearchBean;
import com.hw.android.opac.bean.EbookBean;
import com.hw.android.opac.component.DelEditText;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.PullListView;
import com.hw.android.opac.component.ResultListAdapter;
import com.hw.android.opac.component.TabController;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

	/**
	 * Passed to resultAdapter.setImageMapping in onCreate, so a change only takes effect the next
	 * time the screen is created.
	 */
	public static boolean showBookCovers = false;

	/**
	 * Must be set before the screen starts: 0 gives a single result tab, 1 and 2 give two tabs and
	 * set showEbookCovers to false or true, and any other value closes the screen with a toast.
	 */
	public static int searchMode;

	static boolean showEbookCovers = false;

	private DelEditText searchInput;

	/**
	 * Indexed by the same type as searchTypeNames, so both arrays must keep the same order and
	 * length; the last two entries both send "05".
	 */
	private String[] searchTypeCodes = { "any", "02", "03", "04", "05", "05" };

	PullListView resultList;
	ResultListAdapter resultAdapter;

	/**
	 * Backing list handed to resultAdapter in onCreate; resultAdapter.clear() in doSearch empties
	 * the rows shown from it.
	 */
	List results = new ArrayList();

	private int searchType;

	String[] tabTitles;

	int total;

	TabController tabController;

	/**
	 * Holds the latest request started by doSearch; each new search overwrites it.
	 */
	HttpRequest currentRequest;

	/**
	 * Builds one row map per item, keyed to the adapter's title, content and header columns. For
	 * example, total 5 and lendable 2 put a line ending in "5/2" under the call number. "data"
	 * keeps the raw item, and "bookCover" is set only when an image URL is present. An empty array
	 * gives an empty list.
	 */
	static List toBookMaps(BookSearchBean.Item[] items) {
		List list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			BookSearchBean.Item item = items[i];
			Map map = new HashMap();
			map.put("title", item.getTitle());
			String content = StringUtil.join("\n", item.getCallNo(),
					"馆藏/可借：" + item.getTotalNum() + "/" + item.getLendNum());
			map.put("header", StringUtil.join(" / ", item.getAuthor(),
					item.getPublisher(), item.getPubYear()));
			map.put("content", content);
			map.put("data", item);
			if (!StringUtil.isEmpty(item.getImageUrl())) {
				map.put("bookCover", item.getImageUrl());
			}
			list.add(map);
		}
		return list;
	}

	/**
	 * Builds e-book rows the same way. A null source name becomes an empty content string, and the
	 * info text is used as the header unchanged.
	 */
	static List toEbookMaps(EbookBean.EItem[] items) {
		List list = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			EbookBean.EItem item = items[i];
			Map map = new HashMap();
			map.put("title", item.getTitle());
			String content = StringUtil.nullToEmpty(item.getSourceName());
			map.put("header", item.getInfo());
			map.put("content", content);
			if (!StringUtil.isEmpty(item.getImageUrl())) {
				map.put("bookCover", item.getImageUrl());
			}
			map.put("data", item);
			list.add(map);
		}
		return list;
	}

	/**
	 * Changes the hint at once but re-runs the search only on the first tab; on the other tab the
	 * new type is used by the next doSearch.
	 */
	final void setSearchType(int type) {
		searchType = type;

		searchInput.setHint(searchTypeNames[type]);

		if (tabController.getSelectedIndex() == 0)
			doSearch();
	}

	/**
	 * Does nothing when the query is empty. Otherwise it hides the soft keyboard, clears the list
	 * and adapter, restores every tab title from tabTitles, and requests the first page.
	 */
	final void doSearch() {
		String searchValue = searchInput.getText().toString();
		if (StringUtil.isEmpty(searchValue))
			return;

		{
			InputMethodManager inputMethodManager = (InputMethodManager) AppContext.instance
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(
						searchInput.getWindowToken(), 0);
			}
		}

		resultList.reset();
		resultAdapter.clear();

		for (int i = 0; i < tabTitles.length; i++) {
			tabController.setTabTitle(i, tabTitles[i]);
		}

		String typeCode = searchTypeCodes[searchType];

		// The book endpoint takes grp, q, match and a start of 1. The e-book endpoint takes t, q
		// and a page of 1. Both start from the map built by SignedParams.buildParams.
		if (tabController.getSelectedIndex() == 0) {
			BookSearchCallback callback = new BookSearchCallback(this);

			URI uri = UriBuilder.buildUri(AppContext.instance
					.getString(R.string.uri_path_searchBook));

			Map params = SignedParams.buildParams();
			params.put("grp", typeCode);
			params.put("q", searchValue);
			params.put("match", "forward");
			params.put("start", Integer.toString(1));
			HttpRequest request = new HttpRequest(new ResultHandler(callback,
					this), uri, params, BookSearchBean.class);
			request.requestString();
			currentRequest = request;
		} else {
			EbookSearchCallback callback = new EbookSearchCallback(this);

			URI uri = UriBuilder.buildUri(AppContext.instance
					.getString(R.string.uri_path_searchEBook));

			Map params = SignedParams.buildParams();
			params.put("t", typeCode);
			params.put("q", searchValue);
			params.put("page", Integer.toString(1));
			HttpRequest request = new HttpRequest(new ResultHandler(callback,
					this), uri, params, EbookBean.class);
			request.requestString();
			currentRequest = request;
		}
	}

	// result of the barcode scanner
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only RESULT_OK reads the intent. The scanned text replaces the input and is searched
		// with the current search type.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				searchInput.setText(intent.getStringExtra("SCAN_RESULT"));
				doSearch();
			} else if (resultCode == RESULT_CANCELED) {
				DialogUtils.showToast(this, "扫描条形码失败！");
			}
		}
	}

	/**
	 * Used both as the dropdown labels and as the input hint.
	 */
	String[] searchTypeNames = { "任意词", "题名", "责任者", "主题", "ISBN", "扫描输入ISBN" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_search);

		searchInput = (DelEditText) findViewById(R.id.txtValue);

		searchInput.setOnSubmitListener(new SearchSubmitListener(this));

		switch (searchMode) {
		case 0:
			break;
		case 1:
			showEbookCovers = false;
			break;
		case 2:
			showEbookCovers = true;
			break;
		default:
			DialogUtils.showToast(currentActivity, "不支持的电子书类型！");
			finish();
			return;
		}

		ViewPager vp = (ViewPager) findViewById(R.id.vp);

		resultList = (PullListView) inflateLayout(R.layout.pull_list);
		resultList.reset();

		resultList
				.setOnItemClickListener(new SearchResultItemClickListener(this));

		resultAdapter = new ResultListAdapter(this, results,
				new String[] { "title", "content", "header" }, new int[] {
						R.id.txtTitle, R.id.txtContent, R.id.txtHeader });
		resultAdapter.setImageMapping(new String[] { "bookCover" },
				new int[] { R.id.imgBookCover }, showBookCovers);

		resultList.setOnLoadMoreListener(new SearchLoadMoreListener(this));

		// Kept in a field so doSearch can reset each tab title to this text.
		tabTitles = searchMode == 0 ? new String[] { "结果数" }
				: new String[] { "纸质书", "电子书" };

		tabController = new TabController(
				vp,
				tabTitles,
				new View[] { resultList },
				0,
				new SearchTabSelectListener(this));

		new DropdownPopup(
				currentActivity,
				findViewById(R.id.viewOption),
				searchTypeNames,
				new SearchTypeClickListener(this));

		// Must run last, after searchInput and tabController exist. On a fresh screen the input is
		// empty, so doSearch returns without a request.
		setSearchType(0);
	}
}
