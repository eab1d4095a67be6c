/*
 * Drives the launcher's version check. Depending on the versions the server reports, the launcher
 * offers an update or a compatible download, downloads to external storage behind a progress
 * dialog and fires an install intent, or lets the user go on to the home screen or quit. The
 * static helpers dialog, click and assertDownloadedAndInstalled, and the two prompt texts, are
 * shared with the server setup and startup tests.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.hw.android.opac.activity.LauncherActivity;
import com.hw.android.opac.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Launch while the stand-in has released another version: update or compatible download, install, or leave. */
public class UpdateTest extends AppTestCase {
	/**
	 * dialog matches both texts as regular expressions. Neither holds a regex metacharacter, so
	 * each matches only itself.
	 */
	static final String UPDATE = "存在最新版本，是否执行更新？", INCOMPATIBLE = "当前版本和服务器不兼容，是否下载兼容的版本？";

	private LauncherActivity launch() {
		storeServer();
		return Robolectric.buildActivity(LauncherActivity.class).setup().get();
	}

	/** Waits for the dialog showing message. */
	static AlertDialog dialog(String message) throws Exception {
		// The message is matched with String.matches, so callers may pass a pattern, as the retry
		// test does, but must escape regex characters. The dialog must also be showing, not merely
		// created.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
				&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().matches(message));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Clicks the dialog's button which, labelled label. */
	static void click(AlertDialog dialog, int which, String label) {
		assertEquals(label, dialog.getButton(which).getText().toString());
		dialog.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted before the caller checks its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The download's progress dialog is up; then the install intent names the complete file. */
	static void assertDownloadedAndInstalled() throws Exception {
		// The expected size is read from the file under stubs, and the downloaded copy must have
		// the same length.
		int length = (int) new File("stubs/opac-server/opac-update.apk").length();
		Intent install = nextStarted();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof ProgressDialog).findFirst().get();
		// Max and progress both equal the full size, so the dialog ran to completion before it was
		// dismissed.
		assertEquals(length, progress.getMax());
		assertEquals(length, progress.getProgress());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The apk is written to a folder under external storage, and the install intent's data
		// points at that file.
		File apk = new File(Environment.getExternalStorageDirectory(), "示例手机opac/opac-update.apk");
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals(length, apk.length());
		assertFalse(progress.isShowing());
	}

	@Test
	public void updateAvailableDownloadsAndInstalls() throws Exception {
		server.setVersions("1.1", "1.0");
		// Storage is mounted so the download can be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		LauncherActivity launcher = launch();
		AlertDialog prompt = dialog(UPDATE);
		// The library name is already shown behind the prompt.
		assertEquals("示例大学图书馆", ((TextView) launcher.findViewById(R.id.txtLibName)).getText().toString());
		click(prompt, AlertDialog.BUTTON_POSITIVE, "更新");
		assertDownloadedAndInstalled();
	}

	@Test
	public void declinedUpdateOpensHome() throws Exception {
		server.setVersions("1.1", "1.0");
		LauncherActivity launcher = launch();
		click(dialog(UPDATE), AlertDialog.BUTTON_NEGATIVE, "不更新");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void failedUpdateOffersRetryThenHome() throws Exception {
		server.setVersions("1.1", "1.0");
		LauncherActivity launcher = launch();
		// No SD card: the download cannot start.
		click(dialog(UPDATE), AlertDialog.BUTTON_POSITIVE, "更新");
		AlertDialog failed = dialog("下载应用程序失败：SD卡不存在或无法使用！");
		// The card is there now, but the server is gone.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server.stop();
		click(failed, AlertDialog.BUTTON_POSITIVE, "重新下载");
		// The negative lookahead requires a download failure other than the storage one, here
		// caused by the stopped server. This dialog's negative button skips the download and goes
		// home.
		click(dialog("下载应用程序失败：(?!SD卡).+"), AlertDialog.BUTTON_NEGATIVE, "暂不下载");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void incompatibleVersionDownloadsAfterRetry() throws Exception {
		server.setVersions("2.0");
		launch();
		click(dialog(INCOMPATIBLE), AlertDialog.BUTTON_POSITIVE, "下载");
		AlertDialog failed = dialog("下载应用程序失败：SD卡不存在或无法使用！");
		// For an incompatible version the failure dialog offers to exit rather than to skip.
		assertEquals("退出", failed.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(failed, AlertDialog.BUTTON_POSITIVE, "重新下载");
		assertDownloadedAndInstalled();
	}

	@Test
	public void incompatibleVersionExits() throws Exception {
		server.setVersions("2.0");
		// Set to false so the check below shows that exiting resets it.
		MainActivity.firstResume = false;
		LauncherActivity launcher = launch();
		click(dialog(INCOMPATIBLE), AlertDialog.BUTTON_NEGATIVE, "退出");
		assertTrue(launcher.isFinishing());
		assertTrue(MainActivity.firstResume);
		// Exiting finishes the launcher without opening any other screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
