package com.hw.android.opac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the My Library part 1 tests (issue 9). */
abstract class ReaderCase extends AppTestCase {

	@After
	public void stopPush() {
		PushManager.INSTANCE.stopPolling();
	}

	/** The home screen of the stand-in's library, built afresh. */
	MainActivity home() {
		storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		MainActivity.firstResume = true;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Reader 20230001 stored as logged in, as LoginResultCallback does. */
	static void login() {
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		UserBean user = AppContext.instance.getUserState();
		user.setName("20230001");
		user.setId("20230001");
		user.setType("123456");
		user.setUrl(CheckDigitUtil.generateCode("20230001,示例大学"));
		PreferenceHelper.INSTANCE.update("userState", user);
		AppContext.instance.setLoggedIn(true);
	}

	MyLibActivity myLib() {
		storeServer();
		login();
		return Robolectric.buildActivity(MyLibActivity.class).setup().get();
	}

	/** Tile i of My Library tapped, and the screen it opens. */
	static <T extends Activity> T open(MyLibActivity lib, int i, Class<T> cls) throws Exception {
		return open((AdapterView<?>) lib.findViewById(R.id.gridMenu), i, cls);
	}

	static <T extends Activity> T open(AdapterView<?> list, int i, Class<T> cls) throws Exception {
		click(list, i);
		return Robolectric.buildActivity(cls, nextStarted()).setup().get();
	}

	/** Position of item i, after a list's header rows. */
	static int pos(AdapterView<?> list, int i) {
		return i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
	}

	static void click(AdapterView<?> list, int i) {
		int pos = pos(list, i);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, list.getItemIdAtPosition(pos));
	}

	/** The view of item i on screen, scrolled to when out of sight. */
	static View row(AdapterView<?> list, int i) throws Exception {
		int pos = pos(list, i);
		waitFor(() -> {
			boolean shown = pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition();
			if (!shown && list.getCount() > pos) {
				list.setSelection(pos);
			}
			return shown;
		});
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Taps the home tile showing the title. */
	static void clickTile(MainActivity main, String title) {
		((View) find(main.getWindow().getDecorView(), title).getParent()).performClick();
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The newest toast's text (DialogUtils shows it in its own view), then forgotten. */
	static String toast() throws Exception {
		waitFor(() -> ShadowToast.getLatestToast() != null);
		String text = text(ShadowToast.getLatestToast().getView(), R.id.txt);
		ShadowToast.reset();
		return text;
	}

	/** The newest dialog's message once it shows; then presses 确定 and forgets it. */
	static String dialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String msg = shadowOf(dialog).getMessage().toString();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
		return msg;
	}
}
