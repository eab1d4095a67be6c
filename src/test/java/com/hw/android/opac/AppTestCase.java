package com.hw.android.opac;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hw.android.opac.db.PreferenceHelper;
import com.hw.opac.stub.OpacServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Runs each job against the stand-in library server on the port the app's directory string names,
 * with the stored state emptied first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected OpacServer server;

	@Before
	public void startServer() {
		server = OpacServer.start(18086);
		// The preference store outlives one test's application, so reset the stored beans before
		// the application's own initialize() loads them (and creates their rows on a first run).
		PreferenceHelper.INSTANCE.update("libState", new KeyValueBean());
		PreferenceHelper.INSTANCE.update("libSelector", new CountMessageBean());
		PreferenceHelper.INSTANCE.update("userState", new UserBean());
		AppContext.instance.initialize();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Stores the stand-in's address as the chosen server, as server setup does. */
	protected void storeServer() {
		AppContext.instance.getLibState().setKey(server.getBaseUrl());
		PreferenceHelper.INSTANCE.update("libState", AppContext.instance.getLibState());
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not reached");
	}

	/** Waits for the next activity the app starts. */
	protected static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}
}
