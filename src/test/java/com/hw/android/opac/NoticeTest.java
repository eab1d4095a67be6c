/*
 * Robolectric tests of the notice lists behind the home tiles, which share SelfActivity, and of
 * the web page a notice opens. A notice opens WebViewActivity with request type 1, which loads the
 * notice's HTML against the server's base URL, or type 2, which loads a link. Plain notices show
 * their body in the row and open nothing. An empty tile only shows a toast, and a page built
 * without extras reports a parameter error and finishes.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import com.hw.android.opac.activity.SelfActivity;
import com.hw.android.opac.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDate;
import java.util.Arrays;

public class NoticeTest extends HomeCase {

	/** The notice list of the home tile, once its rows show. */
	private ListView notices(String tile, int rows) throws Exception {
		SelfActivity self = openTile(home(), tile, SelfActivity.class);
		assertEquals(tile, text(self, R.id.txtHeaderTitle));
		ListView list = (ListView) self.findViewById(R.id.list);
		// The rows come from an asynchronous request, so the helper waits for the expected count
		// before returning the list.
		waitFor(() -> rows(list).size() == rows);
		return list;
	}

	/** Taps row i and builds the web page it opens. */
	private static WebViewActivity open(ListView list, int i) throws Exception {
		// Header views come before the data rows in the adapter, so row i sits at i plus their
		// count.
		int position = i + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return Robolectric.buildActivity(WebViewActivity.class, nextStarted()).setup().get();
	}

	@Test
	public void localNoticeOpensItsHtml() throws Exception {
		ListView list = notices("通知公告", 2);
		assertEquals(Arrays.asList("寒假开馆时间安排|" + LocalDate.now().minusDays(3), "新增数据库试用通知|" + LocalDate.now().minusDays(10)),
				rows(list));
		WebViewActivity page = open(list, 0);
		assertEquals(1, page.getIntent().getIntExtra("requestType", 0));
		assertEquals("寒假开馆时间安排", text(page, R.id.txtHeaderTitle));
		ShadowWebView.LoadDataWithBaseURL html = shadowOf(find(page, WebView.class)).getLastLoadDataWithBaseURL();
		assertEquals(server.getBaseUrl(), html.baseUrl);
		assertEquals("<p>寒假期间总馆开放时间为每周一至周五 8:30-17:00，周末闭馆。</p>", html.data);
	}

	@Test
	public void pageWithoutDataSaysSoAndCloses() throws Exception {
		// Built with no intent extras, so the page has no notice to show.
		ActivityController<WebViewActivity> page = Robolectric.buildActivity(WebViewActivity.class).setup();
		assertEquals("参数错误！", toast());
		assertTrue(page.get().isFinishing());
		page.destroy();
	}

	@Test
	public void linkedNoticeOpensItsLink() throws Exception {
		WebViewActivity page = open(notices("读者指南", 2), 1);
		assertEquals(2, page.getIntent().getIntExtra("requestType", 0));
		assertEquals("座位预约说明", text(page, R.id.txtHeaderTitle));
		assertEquals(server.getBaseUrl() + "/mobile/news.php?id=G002", shadowOf(find(page, WebView.class)).getLastLoadedUrl());
	}

	@Test
	public void plainNoticesShowTheirBodyAndOpenNothing() throws Exception {
		ListView list = notices("讲座信息", 2);
		assertEquals("如何高效检索学术文献|" + LocalDate.now().plusDays(4) + "\n主讲：信息咨询部。地点：总馆报告厅。", rows(list).get(0));
		// A tap at adapter position 1 must start nothing, which is checked on the application's
		// queue of started activities.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void emptyNoticesToast() throws Exception {
		openTile(home(), "馆讯", SelfActivity.class);
		waitFor(() -> ShadowToast.showedToast("馆讯为空！"));
	}
}
