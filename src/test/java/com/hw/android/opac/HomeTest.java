/*
 * Tests the home screen: the path from LauncherActivity, how the server's function tiles are split
 * over the pager, the retry after a failed load, reloading after recreation, the settings gear and
 * pressing back twice to exit. Each test sets MainActivity.firstResume to true before building the
 * screen. Tile pages are compared through pages(), which reads the R.id.txt texts from every pager
 * child.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.hw.android.opac.activity.LauncherActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.SettingActivity;
import com.hw.opac.stub.OpacServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTest extends HomeCase {

	/** The tile titles of each function page of the pager, fullest page first. */
	private static List<List<String>> pages(ViewPager pager) {
		// One list of tile titles per pager child that holds any tiles.
		List<List<String>> pages = new ArrayList<List<String>>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			List<String> tiles = texts(pager.getChildAt(i), R.id.txt, new ArrayList<String>());
			// Children with no tile text are dropped, which is why three adapter pages give two
			// lists.
			if (!tiles.isEmpty()) {
				pages.add(tiles);
			}
		}
		// Pager children need not be in page order, so pages are sorted largest first: the
		// seven-tile page comes before the four-tile one.
		pages.sort((a, b) -> b.size() - a.size());
		return pages;
	}

	@Test
	public void launchShowsLibraryNameAndServerTilesOverTwoPages() throws Exception {
		storeServer();
		MainActivity.firstResume = true;
		Robolectric.buildActivity(LauncherActivity.class).setup();
		// Home is built from the intent the launcher started, as the system would.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		waitFor(() -> pager.getAdapter().getCount() == 3 && pages(pager).size() == 2);

		// The pager opens on item 1, not the first page.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("示例大学图书馆", text(main, R.id.txtLibName));
		assertEquals(Arrays.asList(Arrays.asList("图书检索", "我的图书馆", "快速续借", "新书通报", "热门借阅", "热门评价", "读者荐购"),
				Arrays.asList("通知公告", "讲座信息", "读者指南", "馆讯")), pages(pager));
		// One indicator dot per adapter page.
		assertEquals(3, ((ViewGroup) main.findViewById(R.id.layoutPoint)).getChildCount());
	}

	@Test
	public void failedLoadToastsAndIsRetriedOnNextResume() throws Exception {
		storeServer();
		// The server is stopped before home is built, so the tile load fails.
		server.stop();
		MainActivity.firstResume = true;
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertTrue(toast(), toast().startsWith("加载功能模块失败："));
		// After the failure only these three tiles are shown, all on one page.
		assertEquals(Arrays.asList(Arrays.asList("图书检索", "我的图书馆", "快速续借")),
				pages((ViewPager) home.get().findViewById(R.id.viewPager)));

		// Same port as before; the pause and resume that follow make home load its tiles again.
		server = OpacServer.start(18086);
		home.pause().resume();
		waitFor(() -> find(home.get(), "通知公告") != null);
	}

	@Test
	public void recreatedHomeLoadsItsTilesAgain() throws Exception {
		storeServer();
		MainActivity.firstResume = true;
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> find(home.get(), "通知公告") != null);
		// After recreate, home.get() returns the new activity, which must load its tiles on its
		// own.
		home.recreate();
		waitFor(() -> find(home.get(), "通知公告") != null);
		assertEquals("图书检索", find(home.get(), "图书检索").getText().toString());
	}

	@Test
	public void gearOpensSettings() throws Exception {
		// The gear is looked up with the drawable resource id used as its view id.
		home().findViewById(R.drawable.setting).performClick();
		assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void backTwiceWithinThreeSecondsExits() throws Exception {
		MainActivity main = home();
		main.onBackPressed();
		assertEquals("再按一次退出程序", toast());
		Thread.sleep(3100); // the app measures the 3 s on the wall clock
		main.onBackPressed();
		// A press after the 3 s window starts a new window, so this screen stays open and the next
		// press finishes it.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
