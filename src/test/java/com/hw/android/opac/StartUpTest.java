/*
 * Checks the launcher's two early failures. With no active network it shows a dialog whose OK
 * button checks again. When the stored server does not answer, it sends the user to server setup
 * in first-run mode.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.hw.android.opac.activity.LauncherActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.SetServerURIActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Launch without a network, and launch when the stored server does not answer. */
public class StartUpTest extends AppTestCase {

	@Test
	public void offlineLaunchRetriesUntilTheNetworkIsBack() throws Exception {
		storeServer();
		ConnectivityManager cm = (ConnectivityManager) AppContext.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is saved so it can be restored later in the same test.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		AlertDialog offline = UpdateTest.dialog("网络不可用！");
		UpdateTest.click(offline, AlertDialog.BUTTON_POSITIVE, "确定");
		// Still offline: the message comes again.
		AlertDialog again = UpdateTest.dialog("网络不可用！");
		// Each retry while still offline builds a new dialog rather than showing the old one
		// again.
		assertTrue(again != offline);
		shadowOf(cm).setActiveNetworkInfo(network);
		// Once the network is back, the same OK continues to the home screen, and the launcher
		// shows the library name.
		UpdateTest.click(again, AlertDialog.BUTTON_POSITIVE, "确定");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("示例大学图书馆", ((TextView) launcher.findViewById(R.id.txtLibName)).getText().toString());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void unreachableServerSendsToServerSetup() throws Exception {
		storeServer();
		server.stop();
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		UpdateTest.click(UpdateTest.dialog("连接到服务器失败，请重新设置服务器地址！"), AlertDialog.BUTTON_POSITIVE, "确定");
		Intent next = nextStarted();
		assertEquals(SetServerURIActivity.class.getName(), next.getComponent().getClassName());
		// requestType 1 is the first-run mode of server setup.
		assertEquals(1, next.getIntExtra("requestType", 0));
		assertTrue(launcher.isFinishing());
	}
}
