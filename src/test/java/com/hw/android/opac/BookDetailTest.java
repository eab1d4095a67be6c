/*
 * Robolectric tests of the book-detail screen, each opened by tapping a title in the top-lend list
 * of class TP, served by the test server. The tests check the record, holdings and cover, and the
 * error dialog shown when the server is gone. They cover reserving, both after logging in and when
 * refused or disabled, and delegating. They also cover adding to a shelf, including creating the
 * first shelf, listing and posting comments, and sharing by SMS, mail and Weibo. login only
 * changes the shared AppContext and makes no request.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.AddShelfActivity;
import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.activity.CommentActivity;
import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.PregDetailActivity;
import com.hw.android.opac.activity.RelegateDetailActivity;
import com.hw.android.opac.activity.TopLendListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class BookDetailTest extends AppTestCase {

	/** Stores a reader as LoginResultCallback does after a login. */
	static void login(String certId) {
		AppContext.instance.getUserState().setName(certId);
		// The url field gets CheckDigitUtil's code for the certificate id and school name joined
		// by a comma, for example "T0001,示例大学".
		AppContext.instance.getUserState().setUrl(CheckDigitUtil.generateCode(certId + ",示例大学"));
		AppContext.instance.setLoggedIn(true);
	}

	/**
	 * Returns the text of the newest toast's R.id.txt view, or null when none has shown. Unlike
	 * AppTestCase's toast it neither waits nor resets, so callers poll it with waitFor.
	 */
	static String toast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt)).getText().toString();
	}

	/**
	 * Reads a TextView by id straight from the activity, hiding AppTestCase's method of the same
	 * signature.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The top-lend list of class TP, loaded. */
	private ListView topLendList() throws Exception {
		// The server address is stored first so that the list request reaches the test server.
		storeServer();
		// The library name, as server setup stores it: the app's login makes the token from it.
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		// The "data" extra names the class whose top-lend list is shown.
		ListView view = Robolectric.buildActivity(TopLendListActivity.class, new Intent().putExtra("data", "TP"))
				.setup().get().findViewById(R.id.list);
		// The list turns visible once its rows are loaded, and the test waits for that.
		waitFor(() -> view.getVisibility() == View.VISIBLE);
		return view;
	}

	private static void tap(ListView view, String title) {
		// Positions with a null item are skipped. Every row with a matching title is clicked, not
		// only the first.
		for (int i = 0; i < view.getCount(); i++)
			if (view.getItemAtPosition(i) != null && title.equals(((Map) view.getItemAtPosition(i)).get("title")))
				view.performItemClick(null, i, 0);
	}

	private BookDetailActivity openDetail(String title) throws Exception {
		tap(topLendList(), title);
		// The click starts BookDetailActivity, and nextStarted supplies the intent it was started
		// with.
		return Robolectric.buildActivity(BookDetailActivity.class, nextStarted()).setup().get();
	}

	/**
	 * Rows of the detail screen's action list, as these tests use them: 0 adds to a shelf, 1 opens
	 * comments, 2 shares.
	 */
	private static void action(BookDetailActivity detail, int row) {
		((ListView) detail.findViewById(R.id.list)).performItemClick(null, row, 0);
	}

	@Test
	public void detailShowsRecordHoldingsCoverAndActions() throws Exception {
		BookDetailActivity detail = openDetail("Java编程思想");
		// Title, author, publisher with year, and ISBN are joined with "|", so one assertion shows
		// all four.
		assertEquals("Java编程思想|Bruce Eckel著；陈昊鹏译|机械工业出版社 / 2007|9787111213826", text(detail, R.id.txtTitle)
				+ "|" + text(detail, R.id.txtAuthor) + "|" + text(detail, R.id.txtPubInfo) + "|" + text(detail, R.id.txtISBN));
		LinearLayout items = detail.findViewById(R.id.layoutItems);
		// Three child views: the first shows the call number and the third shows a copy's barcode,
		// location, status and available/total counts.
		assertEquals(3, items.getChildCount());
		assertEquals("TP312JA/E18", ((TextView) items.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
		String row = ((TextView) items.getChildAt(2).findViewById(R.id.txtContent)).getText().toString();
		assertTrue(row, row.contains("条码号：B00103") && row.contains("馆藏地：密集书库 总馆") && row.contains("状态：可借")
				&& row.contains("可借/馆藏：1/1"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btnPreg).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btnRelegate).getVisibility());
		assertEquals(3, ((ListView) detail.findViewById(R.id.list)).getCount());
		ImageView cover = detail.findViewById(R.id.imgBookCover);
		// The cover loads asynchronously, so the test polls until the ImageView has a drawable.
		waitFor(() -> cover.getDrawable() != null);
	}

	@Test
	public void detailFailureShowsMessage() throws Exception {
		ListView list = topLendList();
		// The server is stopped after the list has loaded, so only the detail request fails.
		server.stop();
		tap(list, "算法导论");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Only the prefix is checked, since the rest of the message carries the failure's reason.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("获取图书详细信息失败："));
	}

	@Test
	public void reserveAfterLoginPicksPlaceAndSubmits() throws Exception {
		BookDetailActivity detail = openDetail("算法导论");
		// No reader is logged in here, so 预约 first starts LoginActivity.
		detail.findViewById(R.id.btnPreg).performClick();
		Intent loginIntent = nextStarted();
		assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText("T0001");
		((EditText) login.findViewById(R.id.txt2).findViewById(R.id.txtValue)).setText("111111");
		login.findViewById(R.id.txtCommon).performClick();
		waitFor(login::isFinishing);
		// RESULT_OK is delivered to the detail screen by hand. The reservation then goes on and
		// starts PregDetailActivity.
		shadowOf(detail).receiveResult(loginIntent, Activity.RESULT_OK, null);

		PregDetailActivity preg = Robolectric.buildActivity(PregDetailActivity.class, nextStarted()).setup().get();
		ListView places = preg.findViewById(R.id.list);
		// Waits for the single pickup-place row. It shows 0 available, yet reserving still
		// succeeds.
		waitFor(() -> places.getChildCount() == 1);
		assertEquals("算法导论", text(preg, R.id.txtTitle));
		View row = places.getChildAt(0);
		assertEquals("索书号：TP301.6/C81\n馆藏地：中文图书借阅室\n可借：0", ((TextView) row.findViewById(R.id.txtBookInfo)).getText().toString());
		row.findViewById(R.id.txtCommon).performClick();
		waitFor(preg::isFinishing);
		assertEquals("预约成功", toast());
	}

	@Test
	public void reserveRefusedAndHiddenAsTheLibraryAllows() throws Exception {
		login("20230001");
		BookDetailActivity detail = openDetail("Java编程思想");
		detail.findViewById(R.id.btnPreg).performClick();
		// While reservations are enabled, reader 20230001 is refused for this title because no
		// copy can be reserved.
		waitFor(() -> "此书刊无可预约复本信息".equals(toast()));
		// Turning off the library's canPreg flag changes the refusal message, and a newly opened
		// detail screen hides the button altogether.
		server.setLibrary("canPreg", false);
		detail.findViewById(R.id.btnPreg).performClick();
		waitFor(() -> "本馆未开通预约业务".equals(toast()));
		assertEquals(View.GONE, openDetail("Java编程思想").findViewById(R.id.btnPreg).getVisibility());
	}

	@Test
	public void delegateOpensDetailAndSubmits() throws Exception {
		login("T0001");
		openDetail("Java编程思想").findViewById(R.id.btnRelegate).performClick();
		RelegateDetailActivity rel = Robolectric.buildActivity(RelegateDetailActivity.class, nextStarted()).setup().get();
		ListView places = rel.findViewById(R.id.list);
		// Waits for the single place row, which must mention 密集书库, before delegating to it.
		waitFor(() -> places.getChildCount() == 1);
		assertTrue(((TextView) places.getChildAt(0).findViewById(R.id.txtBookInfo)).getText().toString().contains("密集书库"));
		places.getChildAt(0).findViewById(R.id.txtCommon).performClick();
		waitFor(rel::isFinishing);
		assertEquals("委托成功", toast());
	}

	@Test
	public void addToShelfThroughPicker() throws Exception {
		// Reader 20230001 already has shelves, so the picker lists them and item 1 is 待读书单.
		login("20230001");
		action(openDetail("算法导论"), 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("选择书架", picker.getTitle().toString());
		assertEquals("待读书单", picker.getItems()[1].toString());
		picker.clickOnItem(1);
		waitFor(() -> "已收藏到书架“待读书单”".equals(toast()));
	}

	@Test
	public void addToShelfWithoutShelfAddsOneFirst() throws Exception {
		// Reader T0001 has no shelf, so a prompt to create one appears instead of the picker.
		login("T0001");
		BookDetailActivity detail = openDetail("算法导论");
		action(detail, 0);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("要收藏该图书必须先新增书架", shadowOf(dlg).getMessage().toString());
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent next = nextStarted();
		AddShelfActivity add = Robolectric.buildActivity(AddShelfActivity.class, next).setup().get();
		assertEquals("新增书架", text(add, R.id.txtHeaderTitle));
		add.findViewById(R.id.btnHeaderRight).performClick();
		// Checked without waiting, so the empty-name toast is shown synchronously on the click.
		assertEquals("书架名称不能为空", toast());
		((EditText) add.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText("新书架");
		add.findViewById(R.id.btnHeaderRight).performClick();
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// AddShelfActivity's result is handed to the detail screen by hand, which then opens a new
		// picker with the new shelf first.
		shadowOf(detail).receiveResult(next, Activity.RESULT_OK, new Intent());
		// Waits for a dialog other than the earlier prompt.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dlg);
		assertEquals("新书架", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
	}

	@Test
	public void commentsListAndPost() throws Exception {
		login("20230002");
		action(openDetail("Java编程思想"), 1);
		CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, nextStarted()).setup().get();
		ListView list = comments.findViewById(R.id.list);
		// The adapter is set only once the comments have arrived.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getCount());
		assertEquals("内容很全，就是有点厚。", ((Map) list.getItemAtPosition(0)).get("txt2"));
		comments.findViewById(R.id.txtCommon).performClick();
		assertEquals("评论内容不能为空", toast());
		EditText field = comments.findViewById(R.id.txtValue);
		field.setText("很实用");
		comments.findViewById(R.id.txtCommon).performClick();
		// The posted comment appears at position 0 and raises the count from 2 to 3. The input
		// field is then cleared.
		waitFor(() -> list.getCount() == 3);
		assertEquals("新增评论成功", toast());
		assertEquals("", field.getText().toString());
		assertEquals("很实用", ((Map) list.getItemAtPosition(0)).get("txt2"));
	}

	@Test
	public void shareBySmsMailAndWeibo() throws Exception {
		BookDetailActivity detail = openDetail("Java编程思想");
		// which 0 is SMS, 1 is mail and 2 is Weibo. The loop breaks at 2 because that path starts
		// no activity.
		for (int which = 0; which < 3; which++) {
			action(detail, 2);
			ShadowAlertDialog share = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals("选择分享方式", share.getTitle().toString());
			share.clickOnItem(which);
			if (which == 2) {
				// 新浪微博 goes through WeiboShare to the SDK stand-in, which shares nothing.
				shadowOf(Looper.getMainLooper()).idle();
				assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
				break;
			}
			Intent sent = nextStarted();
			// The expected MIME type is picked by which: the SMS type for 0, RFC 822 mail for 1.
			assertEquals(new String[] { "vnd.android-dir/mms-sms", "message/rfc822" }[which], sent.getType());
			// SMS carries the text in sms_body and mail in EXTRA_TEXT. Both start with the title,
			// author and publisher lines.
			String text = sent.getStringExtra(which == 0 ? "sms_body" : Intent.EXTRA_TEXT);
			assertTrue(text, text.startsWith("Java编程思想\nBruce Eckel著；陈昊鹏译\n机械工业出版社 / 2007"));
		}
	}
}
