package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.db.PreferenceHelper;
import com.hw.opac.stub.OpacServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Runs each job against the stand-in library server on the port the app's directory string names,
 * with the stored state emptied first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected OpacServer server;

	@Before
	public void startServer() {
		// The port must match the one in the app's directory string, or the app never reaches this
		// server.
		server = OpacServer.start(18086);
		// The preference store outlives one test's application, so reset the stored beans before
		// the application's own initialize() loads them (and creates their rows on a first run).
		PreferenceHelper.INSTANCE.update("libState", new KeyValueBean());
		PreferenceHelper.INSTANCE.update("libSelector", new CountMessageBean());
		PreferenceHelper.INSTANCE.update("userState", new UserBean());
		AppContext.instance.initialize();
	}

	@After
	public void stopServer() {
		// Polling stops before the server does, so no poll reaches a closed port.
		PushManager.INSTANCE.stopPolling();
		server.stop();
	}

	/** Stores the stand-in's address as the chosen server, as server setup does. */
	protected void storeServer() {
		// The base url becomes the libState key and is saved, so screens opened afterwards use it.
		AppContext.instance.getLibState().setKey(server.getBaseUrl());
		PreferenceHelper.INSTANCE.update("libState", AppContext.instance.getLibState());
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// 500 rounds with a 20 ms sleep give about ten seconds; each idle runs the UI work posted
		// since the last check.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		// Running out of rounds fails the test instead of returning quietly.
		fail("condition not reached");
	}

	/** Waits for the next activity the app starts. */
	protected static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		// Each call consumes the started intent, so a second call waits for a later one.
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Stores reader 20230001's account the way a successful login leaves it. */
	static void storeUser(String password) {
		UserBean user = AppContext.instance.getUserState();
		user.setName("20230001");
		user.setId("20230001");
		// The password argument is stored in the type field.
		user.setType(password);
		// The url field holds a code built from the reader id and school name; CommentActivity
		// sends this value as the token.
		user.setUrl(CheckDigitUtil.generateCode("20230001,示例大学"));
		PreferenceHelper.INSTANCE.update("userState", user);
	}

	/** Builds the next screen the app started, which must be of the given class. */
	static <T extends Activity> T openNext(Class<T> cls) throws Exception {
		Intent next = nextStarted();
		// Fails the test when the app opened a different screen.
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** The first view of the class under v (showing the text, unless null), or null. */
	static <T extends View> T find(View v, Class<T> cls, String text) {
		// Comparing text casts to TextView, so a non-null text works only with TextView classes.
		if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return cls.cast(v);
		}
		// Depth-first, so the first match in child order wins.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), cls, text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The first view under v showing the text, or null. */
	static TextView find(View v, String text) {
		return find(v, TextView.class, text);
	}

	static <T extends View> T find(Activity a, Class<T> cls) {
		return find(a.getWindow().getDecorView(), cls, null);
	}

	static TextView find(Activity a, String text) {
		return find(a.getWindow().getDecorView(), text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Waits for the header title, e.g. "预约信息(1)". */
	static void waitTitle(Activity a, String title) throws Exception {
		waitFor(() -> title.equals(text(a, R.id.txtHeaderTitle)));
	}

	/** Taps the home tile showing the title. */
	static void clickTile(MainActivity main, String title) {
		((View) find(main, title).getParent()).performClick();
	}

	/** Position of item i, after a list's header rows. */
	static int pos(AdapterView<?> list, int i) {
		// Header rows shift positions only in a ListView, e.g. one header makes item 0 position 1.
		return i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
	}

	/** Taps item i (0 = first data row) as the user does. */
	static void click(AdapterView<?> list, int i) {
		int pos = pos(list, i);
		// A freshly built row view is passed rather than the one on screen, and the listener
		// receives it.
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
	}

	/** The view of item i on screen, scrolled to when out of sight. */
	static View row(AdapterView<?> list, int i) throws Exception {
		int pos = pos(list, i);
		waitFor(() -> {
			boolean shown = pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition();
			// Scrolls only when the position exists; the next idle lays the list out before the
			// test repeats.
			if (!shown && list.getCount() > pos) {
				list.setSelection(pos);
			}
			return shown;
		});
		// The child index is relative to the first visible position.
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** The newest toast's text (DialogUtils shows it in its own view) once one shows, then forgotten. */
	static String toast() throws Exception {
		waitFor(() -> ShadowToast.getLatestToast() != null);
		String text = text(ShadowToast.getLatestToast().getView(), R.id.txt);
		// The reset makes the next call wait for a new toast rather than return this one.
		ShadowToast.reset();
		return text;
	}

	/** The message of the newest dialog once it shows. */
	static String dialogMessage() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The newest dialog's message once it shows; then presses 确定 and forgets it. */
	static String answerDialog() throws Exception {
		String msg = dialogMessage();
		// Presses the positive button, which shows 确定.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The reset makes the next dialogMessage wait for a new dialog.
		ShadowAlertDialog.reset();
		return msg;
	}
}
