package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestCase {

	@After
	public void stopPolling() {
		PushManager.INSTANCE.stopPolling();
	}

	/** The home screen of the stand-in's library, built afresh. */
	static MainActivity home(AppTestCase test) {
		test.storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		PreferenceHelper.INSTANCE.update("libState", AppContext.instance.getLibState());
		MainActivity.firstResume = true;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Finds the view showing the text, or null. */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the home tile with the title. */
	private static void clickTile(MainActivity main, String title) {
		((View) find(main.getWindow().getDecorView(), title).getParent()).performClick();
	}

	private static IntentForResult loginRequest(Activity from) throws Exception {
		IntentForResult[] next = new IntentForResult[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
		assertEquals(LoginActivity.class.getName(), next[0].intent.getComponent().getClassName());
		assertEquals(0, next[0].requestCode);
		return next[0];
	}

	private static EditText field(Activity a, int row) {
		return (EditText) a.findViewById(row).findViewById(R.id.txtValue);
	}

	private static void login(LoginActivity login, String account, String password) {
		field(login, R.id.txt1).setText(account);
		field(login, R.id.txt2).setText(password);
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
		UserBean stored = (UserBean) PreferenceHelper.INSTANCE.load("userState");
		assertEquals("20230001", stored.getId());
		assertEquals("123456", stored.getType());
		assertEquals(CheckDigitUtil.generateCode("20230001,示例大学"), stored.getUrl());
		// Polling restarts with the new token: the reader's notice arrives.
		NotificationManager notices = (NotificationManager) AppContext.instance
				.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(notices).size() == 1);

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
		login(login, "20230001", "");
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt);
		assertEquals("账号/密码不能为空", toast.getText().toString());

		login(login, "20230001", "000000");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("登录失败：密码错误",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertFalse(AppContext.instance.isLoggedIn());

		login.onBackPressed();
		assertTrue(login.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
	}

	/** Stores a reader's account the way a successful login leaves it. */
	static void storeUser(String password) {
		UserBean user = AppContext.instance.getUserState();
		user.setName("20230001");
		user.setId("20230001");
		user.setType(password);
		user.setUrl(CheckDigitUtil.generateCode("20230001,示例大学"));
		PreferenceHelper.INSTANCE.update("userState", user);
	}

	@Test
	public void storedCredentialsLogInSilently() throws Exception {
		MainActivity main = home(this);
		storeUser("123456");
		clickTile(main, "我的图书馆");
		assertEquals(MyLibActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(AppContext.instance.isLoggedIn());
	}

	@Test
	public void storedCredentialsThatFailOpenPrefilledLogin() throws Exception {
		MainActivity main = home(this);
		storeUser("000000");
		clickTile(main, "我的图书馆");
		IntentForResult request = loginRequest(main);
		assertFalse(AppContext.instance.isLoggedIn());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
		assertEquals("20230001", field(login, R.id.txt1).getText().toString());
		assertEquals("000000", field(login, R.id.txt2).getText().toString());
	}
}
