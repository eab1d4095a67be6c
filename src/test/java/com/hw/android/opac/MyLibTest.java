/*
 * Robolectric test of the My Library grid opened from the home screen. With a reader stored as
 * logged in, each of the ten tiles must show its title and start its own screen at once; titles
 * and screens are paired by index. With the login flag cleared and the token emptied, a tile first
 * asks for a login for a result. An OK answer then starts the screen of the tile that was tapped.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;

import com.hw.android.opac.activity.LoginActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.activity.mylib.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MyLibTest extends ReaderCase {

	@Test
	public void homeOpensTheGridWhoseTilesOpenTheirScreensBehindLogin() throws Exception {
		MainActivity main = home();
		login();
		clickTile(main, "我的图书馆");
		MyLibActivity lib = Robolectric.buildActivity(MyLibActivity.class, nextStarted()).setup().get();
		assertEquals("我的图书馆", text(lib, R.id.txtHeaderTitle));
		assertEquals(View.GONE, lib.findViewById(R.id.btnHeaderRight).getVisibility());

		GridView grid = (GridView) lib.findViewById(R.id.gridMenu);
		String[] titles = { "个人信息", "当前借阅", "借阅历史", "预约信息", "委托信息", "我的书架", "我的评论", "荐购历史", "违章欠款", "读者挂失" };
		Class<?>[] screens = { MyInfoActivity.class, LendActivity.class, LendHistActivity.class, PregActivity.class,
				RelegateActivity.class, ShelfActivity.class, CommentActivity.class, AsordHistActivity.class,
				FineActivity.class, LossActivity.class };
		assertEquals(10, grid.getCount());
		for (int i = 0; i < 10; i++) {
			assertEquals(titles[i], text(row(grid, i), R.id.txt));
			click(grid, i);
			assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
		}

		// Logged out with nothing stored: a tile asks for the login first, then opens its screen.
		AppContext.instance.setLoggedIn(false);
		AppContext.instance.getUserState().setUrl("");
		// Tile 1 is 当前借阅, and LendActivity starts only after the login result comes back, so the
		// grid must remember the tapped tile across that round trip.
		click(grid, 1);
		IntentForResult request = shadowOf(lib).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
		shadowOf(lib).receiveResult(request.intent, Activity.RESULT_OK, null);
		assertEquals(LendActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
