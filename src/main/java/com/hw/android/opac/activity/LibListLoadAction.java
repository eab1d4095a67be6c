/*
 * Loads the library list when index 0 is selected. The first time, it sends a request whose reply
 * goes to LibListCallback. Once AppContext.libs is set, it shows the cached list directly. Any
 * other index is ignored.
 */
package com.hw.android.opac.activity;

import android.view.View;
import android.widget.ListView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.LibLstBean;
import com.hw.android.opac.component.OnIndexSelectedListener;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;

import java.net.URI;

final class LibListLoadAction implements OnIndexSelectedListener {
	
	final SetServerURIActivity activity;
	
	private final View view;
	private final ListView listView;
	
	LibListLoadAction(final SetServerURIActivity activity,
			final View view, final ListView listView) {
		this.activity = activity;
		this.view = view;
		this.listView = listView;
	}
	
	@Override
	public final void onIndexSelected(final int selIdx) {
		switch (selIdx) {
		case 0:
			// Null means there has been no successful load yet. An empty array set by
			// LibListCallback still counts as loaded.
			if (AppContext.libs == null) {
				final ResultListener callback = new LibListCallback(this, view, listView);
				// The request path comes from a string resource and is parsed with URI.create,
				// which throws IllegalArgumentException if the text is not a valid URI.
				final URI uri = URI.create(this.activity.getString(R.string.uri_path_getLibLst));
				final ResultHandler handler = new ResultHandler(callback, SetServerURIActivity.currentActivity);
				new HttpRequest(handler, uri, null, LibLstBean.class).requestString();
			} else {
				SetServerURIActivity.showLibList(activity, view, listView);
			}
			break;

		default:
			break;
		}
	}
	
}
