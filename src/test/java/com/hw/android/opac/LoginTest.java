/*
 * Tests the login gate in front of My Library and the login screen itself. While logged out, the
 * home tile starts LoginActivity for a result with request code 0; a good login returns RESULT_OK
 * and stores the user, and passing that result back to home starts MyLibActivity. Other tests
 * cover empty fields, a wrong password, back cancelling, stored credentials that log in silently,
 * and stored credentials that fail and prefill the form. home() sets and saves the library name
 * before building the home screen.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class LoginTest extends AppTestCase {

	/** The home screen of the stand-in's library, built afresh. */
	static MainActivity home(AppTestCase test) {
		test.storeServer();
		// Setting and saving libState here gives the home screen its library name without a
		// launcher run.
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		PreferenceHelper.INSTANCE.update("libState", AppContext.instance.getLibState());
		MainActivity.firstResume = true;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static IntentForResult loginRequest(Activity from) throws Exception {
		IntentForResult[] next = new IntentForResult[1];
		// The request is captured inside the waitFor condition and kept in next[0] once it is
		// present.
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].intent.getComponent().getClassName());
		// Request code 0 is the one the tests expect from the login gate.
		assertEquals(0, next[0].requestCode);
		return next[0];
	}

	private static EditText field(Activity a, int row) {
		// Each login row holds its own txtValue field, so the field is looked up inside the row
		// view.
		return (EditText) a.findViewById(row).findViewById(R.id.txtValue);
	}

	private static void login(LoginActivity login, String account, String password) {
		field(login, R.id.txt1).setText(account);
		field(login, R.id.txt2).setText(password);
		// The header action txtCommon submits the form.
		login.findViewById(R.id.txtCommon).performClick();
	}

	@Test
	public void myLibraryWhileLoggedOutLogsInThenOpens() throws Exception {
		MainActivity main = home(this);
		clickTile(main, "我的图书馆");
		IntentForResult request = loginRequest(main);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
		assertEquals("读者登录", ((TextView) login.findViewById(R.id.txtHeaderTitle)).getText().toString());
		assertEquals("登录", ((TextView) login.findViewById(R.id.txtCommon)).getText().toString());
		login(login, "20230001", "123456");
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertTrue(AppContext.instance.isLoggedIn());
		// The stored UserBean holds the account in id, the password in type, and in url the
		// CheckDigitUtil code of "20230001,示例大学".
		UserBean stored = (UserBean) PreferenceHelper.INSTANCE.load("userState");
		assertEquals("20230001", stored.getId());
		assertEquals("123456", stored.getType());
		assertEquals(CheckDigitUtil.generateCode("20230001,示例大学"), stored.getUrl());
		// Polling restarts with the new token: the reader's notice arrives.
		NotificationManager notices = (NotificationManager) AppContext.instance
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(notices).size() == 1);

		// Passing RESULT_OK back to home makes it go on to My Library.
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(MyLibActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Logged in now: the gate opens My Library at once.
		clickTile(main, "我的图书馆");
		assertEquals(MyLibActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void loginRefusesEmptyFieldsAndWrongPasswordAndBackCancels() throws Exception {
		home(this);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// An empty password is refused with a toast.
		login(login, "20230001", "");
		assertEquals("账号/密码不能为空", toast());

		login(login, "20230001", "000000");
		// A wrong password shows the server's refusal in a dialog and leaves the user logged out.
		assertEquals("登录失败：密码错误", dialogMessage());
		assertFalse(login.isFinishing());
		assertFalse(AppContext.instance.isLoggedIn());

		// Back finishes the login screen with RESULT_CANCELED.
		login.onBackPressed();
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}

	@Test
	public void storedCredentialsLogInSilently() throws Exception {
		MainActivity main = home(this);
		// With the right password stored, the tile logs in without showing the login screen.
		storeUser("123456");
		clickTile(main, "我的图书馆");
		assertEquals(MyLibActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(AppContext.instance.isLoggedIn());
	}

	@Test
	public void storedCredentialsThatFailOpenPrefilledLogin() throws Exception {
		MainActivity main = home(this);
		// A stored wrong password makes the gate fall back to the login screen, with both fields
		// filled from the stored values.
		storeUser("000000");
		clickTile(main, "我的图书馆");
		IntentForResult request = loginRequest(main);
		assertFalse(AppContext.instance.isLoggedIn());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
		assertEquals("20230001", field(login, R.id.txt1).getText().toString());
		assertEquals("000000", field(login, R.id.txt2).getText().toString());
	}
}
