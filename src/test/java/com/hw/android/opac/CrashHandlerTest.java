package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.hw.android.opac.activity.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The crash handler AppContext starts: a toast "程序出错啦:<message>", then the previous handler. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CrashHandlerTest {
	/**
	 * Room for one crash: a second hand-on would make add throw.
	 */
	private final BlockingQueue<Object[]> handedOn = new ArrayBlockingQueue<Object[]>(1);
	private Thread.UncaughtExceptionHandler original;

	/** Installs the previous default handler, then starts the application, as the system does. */
	@Rule
	public final ExternalResource previousHandler = new ExternalResource() {
		@Override
		protected void before() {
			original = Thread.getDefaultUncaughtExceptionHandler();
			// Installed before the application starts, so the app's handler keeps this one as the
			// previous handler.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(new Object[] { t, e }));
			// With lazy loading, the application is created here, after the handler is in place.
			RuntimeEnvironment.getApplication();
		}

		@Override
		protected void after() {
			// Restored so that crashes in later tests reach the usual handler.
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	};

	@Test
	public void uncaughtExceptionShowsToastThenGoesToPreviousHandler() throws Exception {
		// A screen is in use when the worker thread crashes.
		Robolectric.buildActivity(AboutActivity.class).setup();
		RuntimeException crash = new IllegalStateException("测试崩溃");
		Thread worker = new Thread(() -> {
			throw crash;
		});
		worker.start();

		// After 10 s poll returns null, and the timeout shows up as a NullPointerException on the
		// next line.
		Object[] passed = handedOn.poll(10, TimeUnit.SECONDS);
		assertSame(worker, passed[0]);
		assertSame(crash, passed[1]);
		// The toast is shown on a thread of its own, which the 3 s pause normally lets finish.
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
		}
		TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.txt);
		assertEquals("程序出错啦:测试崩溃", text.getText().toString());
	}
}
