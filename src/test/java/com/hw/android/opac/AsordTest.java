/*
 * Robolectric tests of the reader-suggestion form, reached as a logged-in reader through the home
 * screen's 读者荐购 tile. An ISBN, either typed and confirmed with the keyboard's done action or
 * returned from the scanner, fills in title, author, publisher and year from the server.
 * Submitting shows a result dialog. The screen closes only after a success dialog is confirmed.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.hw.android.opac.activity.AsordActivity;
import com.hw.android.opac.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AsordTest extends AppTestCase {

	/**
	 * Each form row is a layout whose EditText has the id txtValue, so the row id selects the
	 * field.
	 */
	private static EditText field(Activity a, int row) {
		return a.findViewById(row).findViewById(R.id.txtValue);
	}

	/** A reader taps home's 读者荐购 tile. */
	private AsordActivity open() throws Exception {
		storeServer();
		BookDetailTest.login("20230001");
		// This flag is static, so it carries over between tests. Setting it to true before
		// building MainActivity keeps one test's run from affecting the next.
		MainActivity.firstResume = true;
		View home = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		// The tiles appear asynchronously, so the test waits before tapping the tile's parent,
		// which holds the click listener.
		waitFor(() -> find(home, "读者荐购") != null);
		((View) find(home, "读者荐购").getParent()).performClick();
		return Robolectric.buildActivity(AsordActivity.class, nextStarted()).setup().get();
	}

	private static AlertDialog dialog() throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void typedIsbnFillsFormAndSubmitThanksAndCloses() throws Exception {
		AsordActivity asord = open();
		assertEquals("读者荐购", ((TextView) asord.findViewById(R.id.txtHeaderTitle)).getText().toString());
		field(asord, R.id.txt1).setText("978-7-121-02298-2");
		field(asord, R.id.txt1).onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> "代码大全".equals(field(asord, R.id.txt2).getText().toString()));
		assertEquals("Steve McConnell著", field(asord, R.id.txt3).getText().toString());
		assertEquals("电子工业出版社", field(asord, R.id.txt4).getText().toString());
		assertEquals("2006", field(asord, R.id.txt5).getText().toString());
		// The typed ISBN with hyphens comes back as 13 bare digits.
		assertEquals("9787121022982", field(asord, R.id.txt1).getText().toString());
		// After the lookup fills the form, focus moves to the sixth field.
		assertTrue(field(asord, R.id.txt6).hasFocus());
		field(asord, R.id.txt6).setText("软件工程课程参考");
		asord.findViewById(R.id.btnHeaderRight).performClick();
		AlertDialog dlg = dialog();
		assertEquals("荐购成功。谢谢您的参与！", shadowOf(dlg).getMessage().toString());
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(asord::isFinishing);
	}

	@Test
	public void scannedIsbnFillsForm() throws Exception {
		AsordActivity asord = open();
		asord.findViewById(R.id.btnScan).performClick();
		Intent scan = nextStarted();
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		((EditText) capture.findViewById(CaptureActivity.ID_CODE)).setText("9787115216878");
		capture.findViewById(CaptureActivity.ID_OK).performClick();
		assertTrue(capture.isFinishing());
		// The test delivers the scanner's result code and intent to the form by hand.
		shadowOf(asord).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		waitFor(() -> "重构：改善既有代码的设计".equals(field(asord, R.id.txt2).getText().toString()));
	}

	@Test
	public void submitFailureShowsReason() throws Exception {
		AsordActivity asord = open();
		// An empty form produces a failure dialog, and the screen stays open.
		asord.findViewById(R.id.btnHeaderRight).performClick();
		assertEquals("荐购失败：题名不能为空", shadowOf(dialog()).getMessage().toString());
		assertFalse(asord.isFinishing());
	}
}
