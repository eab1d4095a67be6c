/*
 * Robolectric tests of the personal-information screen behind My Library tile 0, built on
 * ReaderCase, which stores reader 20230001 as logged in. One test checks the sixteen title=value
 * rows. Another edits the four contact rows through their input dialogs, then reopens the screen
 * to see that the values were kept. The last drives the password screen from the final row through
 * its empty, mismatch, wrong-password and success cases, and ends with what the preferences hold.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.activity.mylib.ModifyPasswordActivity;
import com.hw.android.opac.activity.mylib.MyInfoActivity;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MyInfoTest extends ReaderCase {

	static ListView list(MyInfoActivity info) {
		return (ListView) info.findViewById(R.id.list);
	}

	/** Row i as "title=value". */
	static String row(MyInfoActivity info, int i) throws Exception {
		View row = row(list(info), i);
		return text(row, R.id.txtTitle) + "=" + text(row, R.id.txtSummary);
	}

	@Test
	public void readerInfoShowsTheSixteenRows() throws Exception {
		MyInfoActivity info = open(myLib(), 0, MyInfoActivity.class);
		assertEquals("个人信息", text(info, R.id.txtHeaderTitle));
		String[] rows = { "读者姓名=张三", "读者证件=20230001", "读者条码=A0001", "读者类型=本科生", "工作单位=计算机学院",
				"办证日期=2023-09-01", "生效日期=2023-09-01", "失效日期=2027-07-01", "读者押金=100.00", "手续费用=0.00",
				"累计借书=10", "Email=zhangsan@example.edu", "电话=13800000001", "地址=学生公寓1号楼101室",
				"邮政编码=100081", "修改密码=" };
		// There are sixteen rows; the last, 修改密码, has an empty value and opens the password
		// screen.
		assertEquals(16, list(info).getCount());
		for (int i = 0; i < 16; i++) {
			assertEquals(rows[i], row(info, i));
		}
	}

	@Test
	public void editedRowsShowTheNewValuesAlsoAfterAReload() throws Exception {
		MyLibActivity lib = myLib();
		MyInfoActivity info = open(lib, 0, MyInfoActivity.class);
		String[] hints = { "请输入Email", "请输入电话", "请输入地址", "请输入邮政编码" };
		String[] values = { "zs@example.edu", "13912345678", "学生公寓2号楼202室", "100084" };
		for (int i = 0; i < 4; i++) {
			// Rows 11 to 14 are Email, phone, address and postcode, paired with hints and values
			// by i.
			click(list(info), 11 + i);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			EditText input = (EditText) dialog.findViewById(R.id.txt);
			assertEquals(hints[i], input.getHint().toString());
			input.setText(values[i]);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The lambda below cannot capture the changing loop variable i, so the row index and
			// the value are copied into effectively final locals.
			int r = 11 + i;
			String value = values[i];
			// The new value shows only after the save has answered, so the test waits instead of
			// asserting at once.
			waitFor(() -> row(info, r).endsWith("=" + value));
		}
		// A new screen opened from the same My Library reads the values again, so passing here
		// shows that the edits were stored and not only drawn.
		MyInfoActivity reloaded = open(lib, 0, MyInfoActivity.class);
		for (int i = 0; i < 4; i++) {
			assertTrue(row(reloaded, 11 + i).endsWith("=" + values[i]));
		}
	}

	static void submit(ModifyPasswordActivity a, String... values) {
		int[] rows = { R.id.txt1, R.id.txt2, R.id.txt3 };
		for (int i = 0; i < 3; i++) {
			((EditText) a.findViewById(rows[i]).findViewById(R.id.txtValue)).setText(values[i]);
		}
		// txtCommon is the header button, labelled 保存 on this screen.
		a.findViewById(R.id.txtCommon).performClick();
	}

	@Test
	public void passwordChangeChecksItsFieldsAndStoresTheNewPassword() throws Exception {
		MyInfoActivity info = open(myLib(), 0, MyInfoActivity.class);
		ModifyPasswordActivity pwd = open(list(info), 15, ModifyPasswordActivity.class);
		assertEquals("修改密码", text(pwd, R.id.txtHeaderTitle));
		assertEquals("保存", text(pwd, R.id.txtCommon));
		submit(pwd, "123456", "abcdef", "");
		assertEquals("密码不能为空", toast());
		submit(pwd, "123456", "abcdef", "abcdeg");
		assertEquals("两次输入的密码不一致", toast());
		// Both new fields match but the old password is wrong, so the error comes back in a dialog
		// and the screen stays open.
		submit(pwd, "000000", "abcdef", "abcdef");
		assertEquals("修改密码失败：原密码错误", answerDialog());
		assertFalse(pwd.isFinishing());

		submit(pwd, "123456", "abcdef", "abcdef");
		assertEquals("修改密码成功", toast());
		assertTrue(pwd.isFinishing());
		// What a restart loads: the new password, and the token still fits the reader.
		UserBean stored = (UserBean) PreferenceHelper.INSTANCE.load("userState");
		// The stored user bean keeps the password in its type field and the token in its url
		// field.
		assertEquals("abcdef", stored.getType());
		assertEquals(CheckDigitUtil.generateCode("20230001,示例大学"), stored.getUrl());
	}
}
