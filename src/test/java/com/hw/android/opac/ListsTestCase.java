package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.MainActivity;
import com.hw.opac.stub.OpacServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Home tiles, list rows, toasts and dialogs of the class and book list screens. */
abstract class ListsTestCase extends AppTestCase {

	/** Opens home on the stand-in and taps the tile the server's getMainFuncs added. */
	protected void tapHomeTile(String name) throws Exception {
		storeServer();
		// firstResume is a static flag that outlives a single test, so it is set back to true
		// before each home screen is built here.
		MainActivity.firstResume = true;
		View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		View[] tile = new View[1];
		// The tile may only appear once the server's reply arrives, so it is polled for. The
		// one-slot array lets the lambda hand the found view back.
		waitFor(() -> (tile[0] = find(root, name)) != null);
		View v = tile[0];
		// The text view matched by name usually sits inside the clickable tile. Climb to the
		// nearest ancestor that has a click listener and tap that ancestor.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	/** Opens a screen as its caller does (a book list gets the class code), checks the empty reply's toast. */
	protected static void assertEmptyReply(Class<? extends Activity> cls, String classCode, String message) throws Exception {
		// setup() runs create, start and resume, so the request is already under way when the
		// toast is read. A null classCode puts a null "data" extra.
		Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", classCode)).setup().get();
		assertEquals(message, toast());
		assertEquals(View.GONE, a.findViewById(R.id.list).getVisibility());
		assertFalse(a.isFinishing());
	}

	/** Opens a screen while the stand-in is down: the failure dialog, then 确定 closes the screen. */
	protected static void assertFailureCloses(Class<? extends Activity> cls, String classCode, String message) throws Exception {
		Activity a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("data", classCode)).setup().get();
		String shown = answerDialog();
		// The rest of the dialog text is the network error, which varies, so only the screen's
		// prefix plus the fixed wording is compared.
		assertTrue(shown, shown.startsWith(message + "执行网络请求错误："));
		waitFor(a::isFinishing);
	}

	protected static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.txtHeaderTitle)).getText().toString();
	}

	/** Waits for the list to show, then reads each row's text views (joined by "|"). */
	protected static List<String> rows(Activity a) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.list);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		List<String> rows = new ArrayList<String>();
		// Header and footer views are skipped. Indices run from the header count up to count minus
		// footers.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++)
			rows.add(texts(list.getAdapter().getView(i, null, list)).substring(1));
		return rows;
	}

	private static String texts(View v) {
		// Empty text views add nothing, so separators never double. Children are visited depth
		// first, in layout order.
		String s = v instanceof TextView && ((TextView) v).getText().length() > 0 ? "|" + ((TextView) v).getText() : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** Taps the row at index (0 = first data row) as the user does. */
	protected static void tapRow(Activity a, int index) {
		click((ListView) a.findViewById(R.id.list), index);
	}

	/** Restarts the stand-in on its own data with no new books (none in 0 days) and empty top lists (top 0). */
	protected void restartWithoutNewOrTopBooks() throws Exception {
		File dir = new File(System.getProperty("user.dir"), "stubs/opac-server");
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dir, "opac-data.json").toPath()), "UTF-8"));
		// Only the copy is changed. The data file under stubs/opac-server stays as it is.
		data.getJSONObject("library").put("newBookDays", 0).put("topSize", 0);
		File tmp = Files.createTempDirectory("opac").toFile(), file = new File(tmp, "opac-data.json");
		Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
		// The property points the server at the temporary copy. It is cleared once start()
		// returns.
		System.setProperty("opac.dir", tmp.getPath());
		try {
			server = OpacServer.start(18086);
		} finally {
			// The stand-in reads its data only when it starts.
			System.clearProperty("opac.dir");
			// The file goes first, because File.delete fails on a directory that is not empty.
			file.delete();
			tmp.delete();
		}
	}
}
