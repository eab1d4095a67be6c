package com.hw.android.opac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.component.PullListView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the My Library part 2 tests (issue 10): a stored login and reading the list screens. */
abstract class MyLibCase extends AppTestCase {

	@After
	public void stopPush() {
		PushManager.INSTANCE.stopPolling();
	}

	/** Stores the stand-in as the library and the reader as logged in, as LoginResultCallback does. */
	void login(String certId) {
		storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		AppContext.instance.getUserState().setUrl(CheckDigitUtil.generateCode(certId + ",示例大学"));
		AppContext.instance.setLoggedIn(true);
	}

	static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	static PullListView list(Activity a) {
		return (PullListView) a.findViewById(R.id.list);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Waits for the header title, e.g. "预约信息(1)". */
	static void waitTitle(Activity a, String title) throws Exception {
		waitFor(() -> title.equals(text(a, R.id.txtHeaderTitle)));
	}

	static void waitToast(String msg) throws Exception {
		waitFor(() -> ShadowToast.showedToast(msg));
	}

	/** The message of the dialog that shows next. */
	static String message() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The view of item i on screen (after the list's header rows), scrolled to when out of sight. */
	static View row(AdapterView<?> list, int i) throws Exception {
		int pos = i + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
		waitFor(() -> {
			boolean shown = pos >= list.getFirstVisiblePosition() && pos <= list.getLastVisiblePosition();
			if (!shown && list.getCount() > pos)
				list.setSelection(pos);
			return shown;
		});
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Whether the list's load-more footer still shows its progress (the loading state). */
	static boolean loading(PullListView list) {
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility() == View.VISIBLE;
	}
}
