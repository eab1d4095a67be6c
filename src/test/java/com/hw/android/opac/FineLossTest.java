/*
 * Tests the fines screen and the report-loss screen, each opened after logging in as reader
 * 20230001. The fines test takes the tab grid to be the view just before the pager in their shared
 * parent, waits for the counts in the tab labels, then reads the first row of each pager page. The
 * loss tests type a password and tap the header action: a correct one gives a toast and finishes
 * the screen, while an empty or wrong one keeps it open.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.hw.android.opac.activity.mylib.FineActivity;
import com.hw.android.opac.activity.mylib.LossActivity;

import org.junit.Test;

/** 违章欠款 (two tabs) and 读者挂失. */
public class FineLossTest extends MyLibCase {

	/** The list of tab p: the pager lays page p out p widths to the right. */
	private static ListView page(ViewPager vp, int p) throws Exception {
		// A one-element array lets the lambda store the page it finds, since a lambda can only
		// capture effectively final locals.
		ListView[] page = new ListView[1];
		waitFor(() -> {
			// The page is picked by its left edge rather than by child order, e.g. page 1 of a
			// 1080-wide pager sits at left 1080; the width check stops every child at left 0 from
			// matching while the pager is still unmeasured.
			for (int i = 0; i < vp.getChildCount(); i++)
				if (vp.getWidth() > 0 && vp.getChildAt(i).getLeft() == p * vp.getWidth())
					page[0] = (ListView) vp.getChildAt(i);
			return page[0] != null;
		});
		return page[0];
	}

	@Test
	public void finesShowViolationsAndDebtsInTwoTabs() throws Exception {
		login("20230001");
		ViewPager vp = (ViewPager) open(FineActivity.class).findViewById(R.id.vp);
		ViewGroup parent = (ViewGroup) vp.getParent();
		// Relies on the layout placing the tab grid directly before the pager.
		GridView tabs = (GridView) parent.getChildAt(parent.indexOfChild(vp) - 1);
		// One violation and two debts, so the labels read 违章(1) and 欠款(2).
		waitFor(() -> "违章(1)".equals(text(row(tabs, 0), R.id.txt)) && "欠款(2)".equals(text(row(tabs, 1), R.id.txt)));
		assertTrue(text(row(page(vp, 0), 0), R.id.txtTitle).startsWith("违章类型：超期还书\n应罚金额：1.00\n"));
		// A tab click must move the pager to the same item.
		tabs.performItemClick(row(tabs, 1), 1, 1);
		assertEquals(1, vp.getCurrentItem());
		assertEquals("借书日期：2024-04-02\n应还日期：2024-05-02\n实还日期：2024-05-12\n馆藏地点：中文图书借阅室\n应罚金额：1.0",
				text(row(page(vp, 1), 0), R.id.txtTitle));
	}

	@Test
	public void reportLossWithThePassword() throws Exception {
		login("20230001");
		LossActivity loss = open(LossActivity.class);
		assertEquals("挂失", text(loss, R.id.txtCommon));
		((EditText) loss.findViewById(R.id.txt)).setText("123456");
		loss.findViewById(R.id.txtCommon).performClick();
		waitToast("挂失成功");
		assertTrue(loss.isFinishing());
	}

	@Test
	public void lossNeedsTheRightPassword() throws Exception {
		login("20230001");
		LossActivity loss = open(LossActivity.class);
		loss.findViewById(R.id.txtCommon).performClick();
		// An empty password only gives a toast, while a wrong one brings up a dialog.
		waitToast("密码为空！");
		((EditText) loss.findViewById(R.id.txt)).setText("000000");
		loss.findViewById(R.id.txtCommon).performClick();
		assertEquals("挂失失败：密码错误", dialogMessage());
		assertFalse(loss.isFinishing());
	}
}
