/*
 * Robolectric tests of the reservation and delegation lists in My Library. One test starts logged
 * out with only the library name stored, logs in through the login screen from tile 3, and checks
 * the reservation row. Two others cancel the single row of each list with its button, then check
 * the toasts, the zero count and the stopped footer. The last sets only the logged-in flag and
 * checks that the failed load shows its message and closes the screen.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.activity.mylib.PregActivity;
import com.hw.android.opac.activity.mylib.RelegateActivity;
import com.hw.android.opac.component.PullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** 预约信息 and 委托信息: the lists and cancelling a row. */
public class PregRelegateTest extends MyLibCase {

	@Test
	public void reservationsOpenFromMyLibraryAfterLogin() throws Exception {
		storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		MyLibActivity lib = open(MyLibActivity.class);
		GridView grid = (GridView) lib.findViewById(R.id.gridMenu);
		// Tile 3 is 预约信息; with no stored login it starts the login screen first.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		Intent loginIntent = nextStarted();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText("20230001");
		((EditText) login.findViewById(R.id.txt2).findViewById(R.id.txtValue)).setText("123456");
		login.findViewById(R.id.txtCommon).performClick();
		waitFor(login::isFinishing);
		// The login intent is handed back as an OK result, after which My Library starts the
		// reservation screen.
		shadowOf(lib).receiveResult(loginIntent, Activity.RESULT_OK, null);

		PregActivity preg = Robolectric.buildActivity(PregActivity.class, nextStarted()).setup().get();
		waitTitle(preg, "预约信息(1)");
		View row = row(list(preg), 0);
		assertEquals("围城", text(row, R.id.txtTitle));
		assertTrue(text(row, R.id.txtContent).endsWith("馆藏地点：中文图书借阅室\n取书地点：总馆一楼流通台\n当前状态：等待"));
		// Each row carries its own cancel button, txtCommon, which the cancel tests click.
		assertEquals("取消", text(row, R.id.txtCommon));
	}

	@Test
	public void cancelTheLastReservation() throws Exception {
		login("20230001");
		PregActivity preg = open(PregActivity.class);
		PullListView list = list(preg);
		row(list, 0).findViewById(R.id.txtCommon).performClick();
		waitToast("取消预约成功！");
		waitToast("预约信息为空！");
		assertEquals("预约信息(0)", text(preg, R.id.txtHeaderTitle));
		// No data rows remain once the header and footer are taken off the adapter count.
		assertEquals(0, rows(list));
		assertFalse(loading(list));
	}

	@Test
	public void delegationsListAndCancelTheLast() throws Exception {
		login("20230001");
		RelegateActivity rel = open(RelegateActivity.class);
		waitTitle(rel, "委托信息(1)");
		View row = row(list(rel), 0);
		assertEquals("数据库系统概论", text(row, R.id.txtTitle));
		assertTrue(text(row, R.id.txtContent).endsWith("馆藏地点：密集书库\n当前状态：处理中"));
		row.findViewById(R.id.txtCommon).performClick();
		waitToast("取消委托成功！");
		waitToast("委托信息为空！");
		assertEquals("委托信息(0)", text(rel, R.id.txtHeaderTitle));
		assertFalse(loading(list(rel)));
	}

	@Test
	public void failedLoadShowsTheMessageAndCloses() throws Exception {
		storeServer();
		// Only the flag is set and this test stores no token, so the server answers that a login
		// is needed.
		AppContext.instance.setLoggedIn(true);
		PregActivity preg = open(PregActivity.class);
		assertEquals("获取预约信息失败：请先登录", dialogMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(preg::isFinishing);
	}
}
