package com.hw.android.opac;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.hw.android.opac.component.PullListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the My Library part 2 tests (issue 10): a stored login and reading the list screens. */
abstract class MyLibCase extends AppTestCase {

	/** Stores the stand-in as the library and the reader as logged in, as LoginResultCallback does. */
	void login(String certId) {
		storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		// No request is sent. The token is built locally, for example from "20230001,示例大学".
		AppContext.instance.getUserState().setUrl(CheckDigitUtil.generateCode(certId + ",示例大学"));
		AppContext.instance.setLoggedIn(true);
	}

	static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	static PullListView list(Activity a) {
		return (PullListView) a.findViewById(R.id.list);
	}

	static void waitToast(String msg) throws Exception {
		waitFor(() -> ShadowToast.showedToast(msg));
	}

	static int rows(ListView list) {
		// Counts data rows only: adapter count minus headers and footers.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Whether the list's load-more footer still shows its progress (the loading state). */
	static boolean loading(PullListView list) {
		// The load-more footer is taken as the adapter's last item.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return footer.findViewById(R.id.xlistview_footer_progressbar).getVisibility() == View.VISIBLE;
	}
}
