package com.hw.android.opac;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.android.opac.activity.LauncherActivity;
import com.hw.opac.stub.OpacServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test suite): runs the app as Android would against
 * the stand-in library server, follows the launcher to the screen it reaches, prints that screen's
 * visible texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		OpacServer server = OpacServer.start();
		try {
			Activity screen = Robolectric.buildActivity(LauncherActivity.class).setup().get();
			Intent next;
			// Each started activity is built in turn. The loop ends when none starts within three
			// seconds, leaving screen as the one reached.
			while ((next = waitForStart()) != null) {
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
			}
			View root = screen.getWindow().getDecorView();
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			printTexts(root);
			// The decor view has its size from setup's layout, and the bitmap takes that width and
			// height.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// The output file needs the target directory to exist.
			new File("target").mkdirs();
			try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved target/start-screen.png");
		} finally {
			// The server is stopped even if a step above throws.
			server.stop();
		}
	}

	/** Lets the app run for up to three seconds; returns the activity it starts meanwhile, if any. */
	private static Intent waitForStart() throws InterruptedException {
		// 150 rounds of 20 ms give the three-second limit.
		for (int i = 0; i < 150; i++) {
			// Runs the main-thread work posted so far, so the app can go on and start its next
			// activity.
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(20);
		}
		return null;
	}

	private static void printTexts(View view) {
		// Hidden and gone subtrees are skipped along with their texts.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
