/*
 * Robolectric tests of the book search screen opened from the home tile. Words are submitted
 * through the keyboard's Done action. Results fill a PullListView five rows a page, and a two-tab
 * grid above it shows the printed and e-book totals. The tests cover footer paging with a repeated
 * tap during a load, changing the search type through the popup, empty and blank searches, ISBN
 * entry through the scanner screen returned as an activity result, and e-book results that open in
 * the web page.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.hw.android.opac.activity.SearchActivity;
import com.hw.android.opac.activity.WebViewActivity;
import com.hw.android.opac.component.PullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

public class SearchTest extends HomeCase {

	private SearchActivity search() throws Exception {
		return openTile(home(), "图书检索", SearchActivity.class);
	}

	private static PullListView list(Activity a) {
		return find(a, PullListView.class);
	}

	private static EditText input(Activity a) {
		return (EditText) a.findViewById(R.id.txtValue);
	}

	/** Types the words and presses the keyboard's Done. */
	private static void submit(Activity a, String words) {
		input(a).setText(words);
		input(a).onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private static GridView tabs(Activity a) {
		return find(a, GridView.class);
	}

	private static String tab(Activity a, int i) {
		// Tab labels are read from freshly built adapter views, so they show the counts from the
		// latest reply.
		return ((TextView) tabs(a).getAdapter().getView(i, null, tabs(a))).getText().toString();
	}

	private static View footer(ListView list) {
		// The last adapter item, after the data rows, is the load-more footer.
		return list.getAdapter().getView(list.getCount() - 1, null, list);
	}

	/** Opens the search-type popup and picks the entry. */
	private static void pickType(Activity a, int position) {
		a.findViewById(R.id.viewOption).performClick();
		// The popup is outside the activity's view tree, so it is reached through the
		// application's latest ListPopupWindow.
		ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
		types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
	}

	@Test
	public void searchShowsRowsAndLoadsEachPageOnce() throws Exception {
		SearchActivity s = search();
		assertEquals("电子书", tab(s, 1));
		// The words 978 match twelve records, which the pages show as 5, then 10, then 12 rows.
		submit(s, "978");
		PullListView list = list(s);
		waitFor(() -> rows(list).size() == 5);
		assertEquals("纸质书(12)", tab(s, 0));
		assertEquals("Java编程思想|Bruce Eckel著；陈昊鹏译 / 机械工业出版社 / 2007|TP312JA/E18\n馆藏/可借：3/3", rows(list).get(0));
		// Covers arrive after the rows, so the test waits for the image in adapter view 1 to be
		// set.
		waitFor(() -> ((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.imgBookCover)).getDrawable() != null);

		// a second tap on the footer while the page is loading must not load that page again
		footer(list).performClick();
		footer(list).performClick();
		waitFor(() -> rows(list).size() >= 10);
		// The sleep and the looper run give a duplicate request time to land, so a second copy of
		// page two would show in the checks below.
		Thread.sleep(300);
		waitFor(() -> true);
		// Ten distinct rows and ten rows in all mean that page two was added once.
		assertEquals(10, new HashSet<String>(rows(list)).size());
		assertEquals(10, rows(list).size());

		footer(list).performClick();
		waitFor(() -> rows(list).size() == 12);
		// With all twelve rows loaded the footer loses its click listener, so no further page can
		// be asked for.
		assertFalse(footer(list).hasOnClickListeners());
	}

	@Test
	public void searchTypeFromPopupSearchesAgain() throws Exception {
		SearchActivity s = search();
		submit(s, "计算机");
		waitFor(() -> rows(list(s)).size() == 3);
		// Entry 1 switches to title search and reruns the current words, narrowing three results
		// to one.
		pickType(s, 1);
		assertEquals("题名", input(s).getHint().toString());
		waitFor(() -> rows(list(s)).size() == 1);
		assertTrue(rows(list(s)).get(0).startsWith("计算机学报|"));
		assertEquals("纸质书(1)", tab(s, 0));
	}

	@Test
	public void emptyResultToastsAndFailureShowsItsMessage() throws Exception {
		SearchActivity s = search();
		submit(s, "无此书");
		waitFor(() -> ShadowToast.showedToast("检索结果为空！"));
		assertEquals("纸质书(0)", tab(s, 0));
		// A single space counts as no words and is refused with a dialog instead of a request.
		submit(s, " ");
		assertEquals("请输入检索词", dialogMessage());
	}

	/** Picks 扫描输入ISBN and answers the scanner stand-in: the code and 确定, or back when the code is null. */
	private static void scan(SearchActivity s, String code) {
		// Entry 5 starts the scanner for a result instead of only changing the search type.
		pickType(s, 5);
		IntentForResult scan = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(2, scan.intent.getIntExtra("requestType", 0));
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
		if (code == null) {
			capture.onBackPressed();
		} else {
			((EditText) capture.findViewById(CaptureActivity.ID_CODE)).setText(code);
			capture.findViewById(CaptureActivity.ID_OK).performClick();
		}
		// The scanner's result code and intent are handed back to the search screen, as the system
		// would do when the scanner returns.
		shadowOf(s).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
	}

	@Test
	public void scannedIsbnIsSearchedAndCancelledScanToasts() throws Exception {
		SearchActivity s = search();
		scan(s, "9787020024759");
		assertEquals("9787020024759", input(s).getText().toString());
		waitFor(() -> rows(list(s)).size() == 1);
		assertTrue(rows(list(s)).get(0).startsWith("围城|钱锺书著"));
		scan(s, null);
		assertEquals("扫描条形码失败！", toast());
	}

	@Test
	public void ebookTabSearchesPagesAndOpensTheBook() throws Exception {
		SearchActivity s = search();
		input(s).setText("出版");
		// Tapping the e-book tab searches the typed words among e-books; the six results arrive as
		// five rows, then one more.
		tabs(s).performItemClick(tabs(s).getChildAt(1), 1, 1);
		PullListView list = list(s);
		waitFor(() -> rows(list).size() == 5);
		assertEquals("电子书(6)", tab(s, 1));
		assertEquals("Java核心技术 卷I|Cay S. Horstmann著 / 机械工业出版社 / 2016|超星电子图书", rows(list).get(0));
		footer(list).performClick();
		waitFor(() -> rows(list).size() == 6);
		assertTrue(rows(list).get(5).startsWith("白夜行|"));
		assertFalse(footer(list).hasOnClickListeners());

		// The e-book opens as a web page with request type 2, and its link is wrapped in the
		// server's jump page.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		Intent web = nextStarted();
		assertEquals(2, web.getIntExtra("requestType", 0));
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		assertEquals("Java核心技术 卷I", text(page, R.id.txtHeaderTitle));
		String base = server.getBaseUrl();
		assertEquals(base + "/mobile/jump.php?url=" + base + "/mobile/ebook.php?id=E001",
				shadowOf(find(page, WebView.class)).getLastLoadedUrl());

		// cleared words leave the e-book rows under 纸质书, where a tap still opens the e-book
		input(s).setText("");
		tabs(s).performItemClick(tabs(s).getChildAt(0), 0, 0);
		click(list, 0);
		assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
