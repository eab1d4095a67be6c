/*
 * Tests the current-loan and loan-history lists of My Library, renewal from a row, and quick
 * renewal from the home tile, which logs in first and then takes a typed barcode in the scanner.
 * Expected loan rows come from loan(), which works from day offsets to today, so they hold on any
 * test date. Lists load more rows through their footer, and loadMore() waits until the adapter
 * count is the row count plus three. One test restarts the server on an edited copy of its data
 * file, passing its folder through the opac.dir property just around the start.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.mylib.LendActivity;
import com.hw.android.opac.activity.mylib.LendHistActivity;
import com.hw.android.opac.component.PullListView;
import com.hw.opac.stub.OpacServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

public class LendTest extends ReaderCase {

	static PullListView list(Activity a) {
		return (PullListView) a.findViewById(R.id.list);
	}

	/** Row i as "title|content". */
	static String row(Activity a, int i) throws Exception {
		// Looks up the row view with the inherited row(ListView, int) helper, then joins its two
		// texts.
		View row = row(list(a), i);
		return text(row, R.id.txtTitle) + "|" + text(row, R.id.txtContent);
	}

	static String loan(String title, int lent, int due, int renewed) {
		// Dates are offsets from today: loan("算法导论", -20, 10, 0) expects a lend date 20 days back
		// and a due date 10 days ahead, in LocalDate's yyyy-MM-dd form.
		LocalDate today = LocalDate.now();
		return title + "|借书日期：" + today.plusDays(lent) + "\n应还日期：" + today.plusDays(due) + "\n馆藏地点：中文图书借阅室\n续借次数：" + renewed;
	}

	/** Loads the next page through the footer's "查看更多" and waits for the rows; the footer folds away. */
	static void loadMore(PullListView list, int rows) throws Exception {
		// The footer is the adapter's last item.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		View content = footer.findViewById(R.id.xlistview_footer_content);
		assertEquals("查看更多", text(footer, R.id.xlistview_footer_hint_textview));
		// Before the click the footer still takes space; once the last page is in, its content
		// height drops to 0.
		assertNotEquals(0, content.getLayoutParams().height);
		footer.performClick();
		// The list's own rows: its header, a spacer and the footer.
		waitFor(() -> list.getAdapter().getCount() == rows + 3);
		assertEquals(0, content.getLayoutParams().height);
	}

	@Test
	public void loansListAndRenewal() throws Exception {
		LendActivity lend = open(myLib(), 1, LendActivity.class);
		waitTitle(lend, "当前借阅(3)");
		assertEquals(loan("算法导论", -20, 10, 0), row(lend, 0));
		// With a valid card the error line stays hidden.
		assertEquals(View.GONE, lend.findViewById(R.id.txtError).getVisibility());

		TextView renew = (TextView) row(list(lend), 0).findViewById(R.id.txtCommon);
		assertEquals("续借", renew.getText().toString());
		renew.performClick();
		assertEquals("续借成功！", toast());
		// A renewal moves the due date 30 days (10 to 40) and raises the count from 0 to 1, while
		// the title count stays at 3.
		waitFor(() -> loan("算法导论", -20, 40, 1).equals(row(lend, 0)));
		assertEquals("当前借阅(3)", text(lend, R.id.txtHeaderTitle));

		// 高等数学 has been renewed twice, the library's limit.
		row(list(lend), 2).findViewById(R.id.txtCommon).performClick();
		assertEquals("续借失败：已达到最大续借次数（2次）", answerDialog());

		// Tapping a row opens its book's detail screen.
		click(list(lend), 1);
		assertEquals(BookDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void lostCardNoticeTurnsRenewalOffOnEveryPage() throws Exception {
		// The stand-in restarted on its data with the card lost and four more loans (seven: two pages of five).
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File("stubs/opac-server/opac-data.json").toPath()), "UTF-8"));
		// Marks the first reader's card as lost.
		data.getJSONArray("readers").getJSONObject(0).put("lost", true);
		JSONArray loans = data.getJSONArray("loans");
		for (String barcode : new String[] { "B00101", "B00301", "B00401", "B00601" })
			loans.put(new JSONObject().put("certId", "20230001").put("barcode", barcode).put("lendDate", "-1").put("normRetDate", "+29"));
		File dir = Files.createTempDirectory("opac").toFile();
		Files.write(new File(dir, "opac-data.json").toPath(), data.toString().getBytes("UTF-8"));
		// The property is cleared in finally, so later server starts use the usual data.
		System.setProperty("opac.dir", dir.getPath());
		try {
			server = OpacServer.start(18086);
		} finally {
			System.clearProperty("opac.dir");
		}

		LendActivity lend = open(myLib(), 1, LendActivity.class);
		waitTitle(lend, "当前借阅(7)");
		assertEquals(View.VISIBLE, lend.findViewById(R.id.txtError).getVisibility());
		assertEquals("读者证已挂失，暂停续借", text(lend, R.id.txtError));
		// Seven rows across two pages, so the adapter count must reach ten.
		loadMore(list(lend), 7);
		assertEquals(loan("数据库系统概论", -1, 29, 0), row(lend, 6));
		// The renew button is hidden on rows of both pages, not only the first five.
		for (int i = 0; i < 7; i++) {
			assertEquals(View.GONE, row(list(lend), i).findViewById(R.id.txtCommon).getVisibility());
		}
	}

	@Test
	public void loanHistoryIsPaged() throws Exception {
		LendHistActivity hist = open(myLib(), 2, LendHistActivity.class);
		waitTitle(hist, "借阅历史(7)");
		// History dates are fixed rather than relative to today.
		assertEquals("红楼梦|借书日期：2025-01-06\n还书日期：2025-02-01\n馆藏地点：东区分馆借阅室", row(hist, 0));
		loadMore(list(hist), 7);
		assertEquals("C程序设计|借书日期：2024-03-01\n还书日期：2024-03-28\n馆藏地点：中文图书借阅室", row(hist, 6));

		click(list(hist), 6);
		assertEquals(BookDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void quickRenewLogsInAndRenewsTheTypedBarcode() throws Exception {
		MainActivity main = home();
		clickTile(main, "快速续借");
		// Logged out, the quick-renew tile first starts the login screen for a result.
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
		((EditText) login.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText("20230001");
		((EditText) login.findViewById(R.id.txt2).findViewById(R.id.txtValue)).setText("123456");
		login.findViewById(R.id.txtCommon).performClick();
		waitFor(login::isFinishing);
		// Feeding the login result back to home lets it continue to the scanner.
		shadowOf(main).receiveResult(request.intent, shadowOf(login).getResultCode(), null);

		Intent scan = nextStarted();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		// Scanner set up for one-dimensional barcodes.
		assertEquals(1, scan.getIntExtra("requestType", 0));
		assertEquals("ONE_D_MODE", scan.getStringExtra("SCAN_MODE"));
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// The barcode is typed into the scanner's code field rather than scanned.
		EditText code = (EditText) scanner.findViewById(CaptureActivity.ID_CODE);
		code.setText("B00701");
		scanner.findViewById(CaptureActivity.ID_OK).performClick();
		assertEquals("续借成功！", toast());
		code.setText("B00202");
		scanner.findViewById(CaptureActivity.ID_OK).performClick();
		// B00202 is not lent to this reader, so the failure comes as a dialog.
		assertEquals("续借失败：该图书不在您的借阅列表中", answerDialog());

		// 红楼梦 (B00701) is due 30 days later now.
		LendActivity lend = Robolectric.buildActivity(LendActivity.class).setup().get();
		// Due date 35 and count 2 after the quick renewal mean 红楼梦 was due in 5 days with one
		// renewal before: 5 + 30 = 35.
		waitFor(() -> loan("红楼梦", -40, 35, 2).equals(row(lend, 1)));
	}
}
