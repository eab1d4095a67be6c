package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.activity.SettingActivity;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** Push notices: polling while a token is stored, the notice, its tap into My Library, and the stops. */
public class PushTest extends AppTestCase {
	private static final String MSG = "您借阅的《红楼梦》即将到期，请及时续借或归还。";

	@Before
	public void useStandIn() {
		// Every test here points at the same server and library before it logs in.
		storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
	}

	@Test
	public void noticeAfterLoginOpensMyLibraryWithTheMessage() throws Exception {
		login("20230001", "123456");
		Notification notice = waitForNotice();
		// The ticker counts the new messages.
		assertEquals("您有1条新消息", notice.tickerText.toString());
		assertEquals(MSG, notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		notice.contentIntent.send();
		Intent tap = nextStarted();
		assertEquals(MyLibActivity.class.getName(), tap.getComponent().getClassName());
		// requestType tells My Library that it was opened from a notice.
		assertEquals(AppContext.PUSH_REQUEST_TYPE, tap.getIntExtra("requestType", 0));
		Robolectric.buildActivity(MyLibActivity.class, tap).setup();
		// Opened from a notice, My Library shows the message in a dialog.
		assertEquals(MSG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void noticeTappedWhileMyLibraryIsOpenShowsTheMessage() throws Exception {
		// A token stored the way LoginResultCallback stores it; the home screen starts polling.
		UserBean user = AppContext.instance.getUserState();
		user.setId("20230001");
		user.setType("123456");
		user.setUrl(CheckDigitUtil.generateCode("20230001,示例大学"));
		PreferenceHelper.INSTANCE.update("userState", user);
		MainActivity.firstResume = true;
		Robolectric.buildActivity(MainActivity.class).setup();
		ActivityController<MyLibActivity> myLib = Robolectric
				.buildActivity(MyLibActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLibActivity.class)).setup();
		ShadowAlertDialog.reset(); // only the dialog of the tapped notice counts

		waitForNotice().contentIntent.send();
		// My Library is already open, so the tap arrives through onNewIntent rather than a fresh
		// create.
		myLib.newIntent(nextStarted());
		assertEquals(MSG, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void noNoticeWithoutNewMessagesNorAfterLogoutOrExit() throws Exception {
		MainActivity.firstResume = false;
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// T0001 has no new messages, so polling while logged in still posts nothing.
		login("T0001", "111111");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertNoNoticeAfterPoll();

		// Logout and exit come straight after the login answer, before the first poll (1 s later).
		login("20230001", "123456");
		// The settings screen's common button logs out, which stops polling before it fires.
		setting.findViewById(R.id.txtCommon).performClick();
		assertNoNoticeAfterPoll();

		login("20230001", "123456");
		// A single back press does not leave home. The second one finishes it.
		for (int i = 0; i < 2; i++) {
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		}
		assertTrue(home.isFinishing());
		assertNoNoticeAfterPoll();
	}

	/**
	 * Logs in through the login screen, whose answer starts polling; the main looper runs task by task
	 * and stops right after that answer, so a poll due later has not run yet.
	 */
	private void login(String certId, String password) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText(certId);
		((EditText) login.findViewById(R.id.txt2).findViewById(R.id.txtValue)).setText(password);
		login.findViewById(R.id.txtCommon).performClick();
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// Tasks run one at a time, so the loop stops right after the login answer and any later
		// poll stays queued. The cap is 500 rounds, about 10 s if idle throughout.
		for (int i = 0; i < 500 && !login.isFinishing(); i++) {
			if (main.isIdle()) {
				// Idle means the answer is still on a background thread. Sleep briefly rather than
				// spin.
				Thread.sleep(20);
			} else {
				main.runOneTask();
			}
		}
		assertTrue(login.isFinishing());
	}

	private static List<Notification> notices() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	private static Notification waitForNotice() throws Exception {
		waitFor(() -> !notices().isEmpty());
		// Only the first notice is read. The tests expect at most one.
		return notices().get(0);
	}

	/** The first poll runs 1 s after polling starts; 2.5 s leave room for its answer. */
	private static void assertNoNoticeAfterPoll() throws Exception {
		// Wall-clock wait: the poll runs on its own timer, so waiting for a condition could not
		// prove that nothing arrived.
		long end = System.currentTimeMillis() + 2500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertTrue(notices().isEmpty());
	}
}
