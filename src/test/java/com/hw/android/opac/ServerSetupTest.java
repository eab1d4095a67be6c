/*
 * Drives the server setup screen through Robolectric against the inherited test server: it opens
 * the screen with a requestType extra, picks a library on the list tab or types an address on the
 * second tab, presses the header's right button, and then checks the saved preferences, the login
 * state and which activity comes next. A requestType of 1 is the first-run mode: there is no back
 * arrow, and saving also starts MainActivity. With 0, saving only finishes the screen. Several
 * tests clear AppContext.libs first so the library directory is fetched from the server rather
 * than reused from memory. The update tests reuse UpdateTest's dialog helpers.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.SetServerURIActivity;
import com.hw.android.opac.component.SideBar;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Server setup: choose a library from the directory or type an address, then save. */
public class ServerSetupTest extends AppTestCase {

	private static SetServerURIActivity open(int requestType) {
		// setup() runs the create, start and resume steps, so the views exist and any loading the
		// screen begins on creation has started when this returns.
		return Robolectric.buildActivity(SetServerURIActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetServerURIActivity.class).putExtra("requestType", requestType))
				.setup().get();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Waits for the library rows (after the header row) of the list tab. */
	private static ListView libList(SetServerURIActivity setup) throws Exception {
		ListView list = (ListView) setup.findViewById(R.id.list);
		// Row 0 is the header that shows the current choice, so more than one child means at least
		// one library row has been laid out.
		waitFor(() -> list.getChildCount() > 1);
		return list;
	}

	static String toast() throws Exception {
		// The app's toast uses a custom view whose text sits in the child R.id.txt. Only the
		// latest toast is read, so a toast left from an earlier step can satisfy this wait.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return text(ShadowToast.getLatestToast().getView().findViewById(R.id.txt));
	}

	private static void selectTab(SetServerURIActivity setup, int index) {
		// The tab strip is found by position, as the second child of the ViewPager's parent, so a
		// layout change that moves it breaks this lookup.
		GridView tabs = (GridView) ((ViewGroup) setup.findViewById(R.id.vp).getParent()).getChildAt(1);
		// The index is passed as both position and id. Tab 0 is the library list and tab 1 the
		// typed address, as the tests below use them.
		tabs.performItemClick(tabs.getChildAt(index), index, index);
	}

	@Test
	public void firstRunChoosesLibraryFromListAndOpensHome() throws Exception {
		// Clears the cached directory so this screen has to fetch it from the server.
		AppContext.libs = null;
		SetServerURIActivity setup = open(1);
		// First-run mode hides the back arrow.
		assertEquals(View.GONE, setup.findViewById(R.id.imgBack).getVisibility());
		assertEquals("设置服务器地址", text(setup.findViewById(R.id.txtHeaderTitle)));
		ListView list = libList(setup);
		assertEquals("请选择图书馆", text(list.getChildAt(0)));
		assertEquals("示例大学图书馆", text(list.getChildAt(1)));
		// Choosing row 1 updates the header row at once, before anything is saved.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("当前图书馆：示例大学图书馆", text(list.getChildAt(0)));
		setup.findViewById(R.id.btnHeaderRight).performClick();
		// In first-run mode, saving both starts MainActivity and finishes the setup screen.
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(setup.isFinishing());
		// The choice is persisted as two beans. libState pairs the server address with the library
		// name. libSelector records count 1 for a choice made on the list tab, plus the chosen
		// name; the typed-address test expects count 2 instead.
		KeyValueBean libState = (KeyValueBean) PreferenceHelper.INSTANCE.load("libState");
		assertEquals(server.getBaseUrl(), libState.getKey());
		assertEquals("示例大学图书馆", libState.getValue());
		CountMessageBean selector = (CountMessageBean) PreferenceHelper.INSTANCE.load("libSelector");
		assertEquals(1, selector.getCount());
		assertEquals("示例大学图书馆", selector.getMessage());
	}

	@Test
	public void storedChoiceIsPreselectedAndTheListLoadedOnce() throws Exception {
		// Prepares a stored list choice of the same library and a logged-in user, so saving it
		// again should keep the login.
		AppContext.libs = null;
		storeServer();
		AppContext.instance.getLibSelector().setCount(1);
		AppContext.instance.getLibSelector().setMessage("示例大学图书馆");
		AppContext.instance.getUserState().setUrl(CheckDigitUtil.generateCode("20230001,示例大学"));
		AppContext.instance.setLoggedIn(true);
		SetServerURIActivity setup = open(0);
		assertEquals(View.VISIBLE, setup.findViewById(R.id.imgBack).getVisibility());
		ListView list = libList(setup);
		assertEquals("当前图书馆：示例大学图书馆", text(list.getChildAt(0)));
		// The stored libSelector message preselects the matching row, row 1.
		assertEquals(1, list.getCheckedItemPosition());
		setup.findViewById(R.id.btnHeaderRight).performClick();
		// With requestType 0, saving only finishes the screen and no activity is started.
		waitFor(setup::isFinishing);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The same server: the login stays.
		assertTrue(AppContext.instance.isLoggedIn() && AppContext.instance.getUserState().hasUrl());
		// The directory is not asked again.
		server.stop();
		// With the server stopped, the second open can list the library only by reusing the
		// directory kept in AppContext.libs from the first open; a fetch would fail with a toast.
		assertEquals("示例大学图书馆", text(libList(open(0)).getChildAt(1)));
		assertNull(ShadowToast.getLatestToast());
	}

	private static EditText addressField(SetServerURIActivity setup) {
		selectTab(setup, 1);
		return (EditText) setup.findViewById(R.id.vp).findViewById(R.id.txt);
	}

	@Test
	public void typedAddressOfAnotherServerIsSavedAndClearsTheLogin() throws Exception {
		// The stored server differs from the address typed below, so saving must clear the login.
		AppContext.instance.getLibState().setKey("http://127.0.0.1:1");
		AppContext.instance.getUserState().setUrl(CheckDigitUtil.generateCode("20230001,示例大学"));
		PreferenceHelper.INSTANCE.update("userState", AppContext.instance.getUserState());
		AppContext.instance.setLoggedIn(true);
		// Reset to false so the final assertion shows that saving sets it back to true.
		MainActivity.firstResume = false;
		SetServerURIActivity setup = open(0);
		EditText address = addressField(setup);
		// The address field starts with the scheme prefix already filled in.
		assertEquals("http://", address.getText().toString());
		address.setText(server.getBaseUrl());
		// The keyboard's done action saves, just as the header button does.
		address.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(setup::isFinishing);
		// Count 2 marks a typed address, and the list choice's name is dropped, leaving the
		// message null.
		CountMessageBean selector = (CountMessageBean) PreferenceHelper.INSTANCE.load("libSelector");
		assertEquals(2, selector.getCount());
		assertNull(selector.getMessage());
		assertEquals(server.getBaseUrl(), ((KeyValueBean) PreferenceHelper.INSTANCE.load("libState")).getKey());
		assertFalse(((UserBean) PreferenceHelper.INSTANCE.load("userState")).hasUrl());
		assertFalse(AppContext.instance.isLoggedIn());
		assertTrue(MainActivity.firstResume);
		// Opened again, the screen shows the typed address.
		SetServerURIActivity again = open(0);
		// Waiting until the field is shown checks that the screen reopens on the address tab.
		waitFor(() -> again.findViewById(R.id.vp).findViewById(R.id.txt).isShown());
		assertEquals(server.getBaseUrl(), text(again.findViewById(R.id.vp).findViewById(R.id.txt)));
	}

	@Test
	public void mistakesShowToasts() throws Exception {
		// A fresh directory fetch against a stopped server, so the first toast is the fetch
		// failure.
		AppContext.libs = null;
		server.stop();
		SetServerURIActivity setup = open(1);
		assertTrue(toast().startsWith("获取图书馆列表失败："));
		// With nothing chosen on the list tab, saving only shows a warning.
		setup.findViewById(R.id.btnHeaderRight).performClick();
		assertEquals("未选择图书馆！", toast());
		EditText address = addressField(setup);
		address.setText("");
		setup.findViewById(R.id.btnHeaderRight).performClick();
		assertEquals("服务器地址不能为空！", toast());
		// A trailing space makes the address fail the format check. The check polls until the
		// latest toast matches rather than reading the first one.
		address.setText(server.getBaseUrl() + " ");
		setup.findViewById(R.id.btnHeaderRight).performClick();
		waitFor(() -> toast().equals("连接到服务器失败：服务器地址格式错误！"));
		address.setText(server.getBaseUrl());
		setup.findViewById(R.id.btnHeaderRight).performClick();
		// A well-formed address that cannot be reached leaves libState's key empty and keeps the
		// screen open.
		waitFor(() -> toast().startsWith("连接到服务器失败："));
		assertEquals("", AppContext.instance.getLibState().getKey());
		assertFalse(setup.isFinishing());
	}

	/** Types the stand-in's address on first-run setup and saves it. */
	private void saveTypedAddress() throws Exception {
		// First-run mode on the address tab. The save is pressed without waiting, so the caller
		// waits for whatever dialog follows.
		SetServerURIActivity setup = open(1);
		addressField(setup).setText(server.getBaseUrl());
		setup.findViewById(R.id.btnHeaderRight).performClick();
	}

	@Test
	public void updateOfferedOnSaveIsInstalled() throws Exception {
		// These are the same versions as UpdateTest's update case, so saving leads to the update
		// prompt. Mounted storage lets the download be written.
		server.setVersions("1.1", "1.0");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		saveTypedAddress();
		AlertDialog prompt = UpdateTest.dialog(UpdateTest.UPDATE);
		// The address is already saved while the update prompt is up.
		assertEquals(server.getBaseUrl(), AppContext.instance.getLibState().getKey());
		UpdateTest.click(prompt, AlertDialog.BUTTON_POSITIVE, "更新");
		UpdateTest.assertDownloadedAndInstalled();
	}

	@Test
	public void incompatibleServerIsSavedOnlyAfterTheDownload() throws Exception {
		// These versions lead to the incompatible-version download prompt instead.
		server.setVersions("2.0");
		saveTypedAddress();
		UpdateTest.click(UpdateTest.dialog(UpdateTest.INCOMPATIBLE), AlertDialog.BUTTON_POSITIVE, "下载");
		// Storage is not mounted yet, so the first download fails. Here the failure dialog's
		// negative button differs from the launcher's exit button.
		AlertDialog failed = UpdateTest.dialog("下载应用程序失败：SD卡不存在或无法使用！");
		assertEquals("不下载", failed.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Nothing is saved while the compatible download is still incomplete.
		assertEquals("", ((KeyValueBean) PreferenceHelper.INSTANCE.load("libState")).getKey());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateTest.click(failed, AlertDialog.BUTTON_POSITIVE, "重新下载");
		UpdateTest.assertDownloadedAndInstalled();
		// Only after the retried download and install is the address stored.
		assertEquals(server.getBaseUrl(), ((KeyValueBean) PreferenceHelper.INSTANCE.load("libState")).getKey());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void sideBarBubbleShowsTheTouchedLetterAndLeavesWithTheScreen() throws Exception {
		AppContext.libs = null;
		// Unlike open(), this keeps the controller so the screen can be paused, stopped and
		// destroyed at the end.
		ActivityController<SetServerURIActivity> controller = Robolectric.buildActivity(SetServerURIActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SetServerURIActivity.class).putExtra("requestType", 1)).setup();
		libList(controller.get());
		SideBar bar = (SideBar) controller.get().findViewById(R.id.sideBar);
		// Gives the side bar a 20 by 520 pixel area so that a touch position maps to a letter.
		bar.layout(0, 0, 20, 520);
		// A press near the top of the bar, at y 30, is expected to select B.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 30, 0));
		ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
		// The letter bubble is a separate view added to the window manager, so it is looked up
		// among the window's views, not in the activity's layout.
		TextView bubble = windows.getViews().stream().map(v -> find(v, "B")).filter(v -> v != null).findFirst().get();
		assertEquals(View.VISIBLE, bubble.getVisibility());
		assertEquals(48f, bubble.getTextSize(), 0f); // 24 dip at density 2
		controller.pause().stop().destroy();
		// Destroying the screen removes the bubble view from the window manager.
		assertFalse(windows.getViews().contains(bubble));
	}
}
