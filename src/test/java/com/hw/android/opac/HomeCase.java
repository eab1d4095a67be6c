package com.hw.android.opac;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the home, search and notice tests (issue 5): the home screen, its tiles and reading the screen. */
abstract class HomeCase extends AppTestCase {

	/** The home screen of the stand-in's library, built afresh, once its server tiles are shown. */
	MainActivity home() throws Exception {
		storeServer();
		MainActivity.firstResume = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This tile comes from the server. The three local tiles show even when loading fails, so
		// they cannot mark the load.
		waitFor(() -> find(main, "通知公告") != null);
		return main;
	}

	/** Clicks the home tile with the title and builds the screen it opens. */
	static <T extends Activity> T openTile(MainActivity main, String title, Class<T> cls) throws Exception {
		clickTile(main, title);
		Intent next = nextStarted();
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** The texts of the views with the id under v. */
	static List<String> texts(View v, int id, List<String> out) {
		// Depth-first in child order; matches are appended to out, which is also returned.
		if (v.getId() == id && v instanceof TextView) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), id, out);
		}
		return out;
	}

	/** The data rows of the list as drawn: title, header and content lines joined by "|". */
	static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		ListAdapter a = list.getAdapter();
		// Header and footer rows are skipped, and a list with no adapter gives an empty result.
		for (int i = list.getHeaderViewsCount(); a != null && i < a.getCount() - list.getFooterViewsCount(); i++) {
			// Each row is built fresh from the adapter, so rows off the screen are read as well.
			View row = a.getView(i, null, list);
			StringBuilder s = new StringBuilder();
			for (int id : new int[] { R.id.txtTitle, R.id.txtHeader, R.id.txtContent }) {
				TextView t = (TextView) row.findViewById(id);
				if (t != null) {
					// A row without one of the ids just leaves that part out, with no empty field.
					s.append(s.length() > 0 ? "|" : "").append(t.getText());
				}
			}
			out.add(s.toString());
		}
		return out;
	}

	/** The newest toast, in DialogUtils' own bubble view, read at once and kept (unlike AppTestCase's). */
	static String toast() {
		// Throws when no toast has been shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt)).getText().toString();
	}
}
