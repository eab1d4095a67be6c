package com.hw.android.opac;

import android.app.Activity;
import android.widget.AdapterView;

import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.MyLibActivity;

import org.robolectric.Robolectric;

/** Helpers of the My Library part 1 tests (issue 9). */
abstract class ReaderCase extends AppTestCase {

	/** The home screen of the stand-in's library, built afresh. */
	MainActivity home() {
		storeServer();
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		// Set before the build so each call gets the first-resume start, whatever flag an earlier
		// test left.
		MainActivity.firstResume = true;
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Reader 20230001 stored as logged in, as LoginResultCallback does. */
	static void login() {
		AppContext.instance.getLibState().setValue("示例大学图书馆");
		storeUser("123456");
		AppContext.instance.setLoggedIn(true);
	}

	MyLibActivity myLib() {
		storeServer();
		// The server is stored first, then the reader, so the screen opens with a library and a
		// login in place.
		login();
		return Robolectric.buildActivity(MyLibActivity.class).setup().get();
	}

	/** Tile i of My Library tapped, and the screen it opens. */
	static <T extends Activity> T open(MyLibActivity lib, int i, Class<T> cls) throws Exception {
		// The tiles are items of the gridMenu adapter view, so i is an adapter position.
		return open((AdapterView<?>) lib.findViewById(R.id.gridMenu), i, cls);
	}

	static <T extends Activity> T open(AdapterView<?> list, int i, Class<T> cls) throws Exception {
		click(list, i);
		// The click only records the started intent. The target screen is built from that intent
		// here, so it gets the same extras.
		return Robolectric.buildActivity(cls, nextStarted()).setup().get();
	}
}
