/*
 * Checks where LauncherActivity sends the user: with nothing stored, to server setup with
 * requestType 1; with a stored server, to the home screen, after AppContext's libState holds the
 * library name.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.hw.android.opac.activity.LauncherActivity;
import com.hw.android.opac.activity.MainActivity;
import com.hw.android.opac.activity.SetServerURIActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LauncherTest extends AppTestCase {

	@Test
	public void launchWithNothingStoredOpensServerSetup() throws Exception {
		Robolectric.buildActivity(LauncherActivity.class).setup();
		Intent next = nextStarted();
		assertEquals(SetServerURIActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("requestType", 0));
	}

	@Test
	public void launchWithStoredServerOpensHome() throws Exception {
		storeServer();
		Robolectric.buildActivity(LauncherActivity.class).setup();
		Intent next = nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("示例大学图书馆", AppContext.instance.getLibState().getValue());
	}
}
