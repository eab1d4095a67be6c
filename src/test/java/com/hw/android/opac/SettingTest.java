/*
 * Exercises the settings screen: opening it from the home screen's gear, the server row that leads
 * to server setup, the version, about and website rows, and logging out. Rows are clicked through
 * views built by their adapters. Each following screen is built from the intent that the previous
 * click started.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.hw.android.opac.activity.AboutActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.SetServerURIActivity;
import com.hw.android.opac.activity.SettingActivity;
import com.hw.android.opac.activity.WebViewActivity;
import com.hw.android.opac.db.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingTest extends AppTestCase {

	/** Clicks a settings row and returns its summary. */
	private static String clickRow(Activity a, int list, int position) {
		ListView lv = (ListView) a.findViewById(list);
		// The row is built by the adapter rather than taken from the list's children, so it exists
		// without a layout pass. Its summary is the text returned.
		View row = lv.getAdapter().getView(position, null, lv);
		lv.performItemClick(row, position, position);
		return ((TextView) row.findViewById(R.id.txtSummary)).getText().toString();
	}

	@Test
	public void gearOpensSettingsAndServerSetupJustCloses() throws Exception {
		// The user is stored after the home screen opens but before the gear is pressed, so
		// settings opens with a login.
		MainActivity main = LoginTest.home(this);
		storeUser("123456");
		// The gear's view id is R.drawable.setting.
		main.findViewById(R.drawable.setting).performClick();
		SettingActivity setting = openNext(SettingActivity.class);
		assertEquals("设置", text(setting, R.id.txtHeaderTitle));
		// A stored user shows the login block with the account id and the logout label.
		assertEquals(View.VISIBLE, setting.findViewById(R.id.viewLogin).getVisibility());
		assertEquals("登录账号：20230001", text(setting, R.id.txtCertId));
		assertEquals("注销登录", text(setting, R.id.txtCommon));

		// Row 0 of the first list shows the current server address as its summary.
		assertEquals(server.getBaseUrl(), clickRow(setting, R.id.list1, 0));
		Intent next = nextStarted();
		assertEquals(SetServerURIActivity.class.getName(), next.getComponent().getClassName());
		// requestType 0 is the mode that only finishes after saving.
		assertEquals(0, next.getIntExtra("requestType", 0));
		SetServerURIActivity setup = Robolectric.buildActivity(SetServerURIActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, setup.findViewById(R.id.imgBack).getVisibility());
		ListView[] libs = new ListView[1];
		// The list is found by type and polled until its adapter holds more than the header row.
		waitFor(() -> (libs[0] = find(setup, ListView.class)) != null
				&& libs[0].getAdapter() != null && libs[0].getCount() > 1);
		libs[0].performItemClick(null, 1, 1);
		setup.findViewById(R.id.btnHeaderRight).performClick();
		waitFor(setup::isFinishing);
		// No activity is started, so control returns to settings.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("示例大学图书馆", AppContext.instance.getLibState().getValue());
	}

	@Test
	public void versionAboutAndCompanySite() throws Exception {
		storeServer();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// No user is stored, so the login block is hidden.
		assertEquals(View.GONE, setting.findViewById(R.id.viewLogin).getVisibility());

		// The version row only shows the version, and clicking it starts nothing.
		assertEquals("1.0", clickRow(setting, R.id.list2, 0));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		clickRow(setting, R.id.list2, 1);
		AboutActivity about = openNext(AboutActivity.class);
		assertEquals("关于示例", text(about, R.id.txtHeaderTitle));
		assertEquals(about.getString(R.string.app_name), text(about, R.id.txtAppName));
		assertEquals("版本：1.0", text(about, R.id.txtVersion));

		assertEquals("www.vendor.example", clickRow(setting, R.id.list2, 2));
		WebViewActivity web = openNext(WebViewActivity.class);
		assertEquals("示例公司", text(web, R.id.txtHeaderTitle));
		assertEquals("http://www.vendor.example",
				shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void logoutClearsTheStoredUser() throws Exception {
		storeServer();
		storeUser("123456");
		AppContext.instance.setLoggedIn(true);
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// txtCommon is the logout label shown in the login block.
		setting.findViewById(R.id.txtCommon).performClick();

		// Logout clears state in three places: the login flag, the stored user's URL and the
		// in-memory user's id.
		assertEquals("注销登录成功", toast());
		assertEquals(View.GONE, setting.findViewById(R.id.viewLogin).getVisibility());
		assertFalse(AppContext.instance.isLoggedIn());
		assertFalse(((UserBean) PreferenceHelper.INSTANCE.load("userState")).hasUrl());
		assertNull(AppContext.instance.getUserState().getId());
	}
}
