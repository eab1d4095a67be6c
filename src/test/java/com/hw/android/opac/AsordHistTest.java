/*
 * Robolectric tests of the suggestion-history screen, using the MyLibCase helpers against the test
 * server. One test reads the first page of history rows, then taps the list's last adapter view to
 * load the next page. The other follows a row's 优先借阅 button into PreLendActivity and picks a
 * pickup place in the copy's spinner. It then checks that a second attempt is refused and that the
 * new reservation shows in 预约信息.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.hw.android.opac.activity.mylib.AsordHistActivity;
import com.hw.android.opac.activity.mylib.PreLendActivity;
import com.hw.android.opac.activity.mylib.PregActivity;
import com.hw.android.opac.component.PullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 荐购历史 (paged) and priority lending (优先借阅) of a suggested book that has arrived. */
public class AsordHistTest extends MyLibCase {

	@Test
	public void suggestionHistoryLoadsTheNextPage() throws Exception {
		login("T0001");
		AsordHistActivity hist = open(AsordHistActivity.class);
		waitTitle(hist, "荐购历史(6)");
		PullListView list = list(hist);
		View row = row(list, 0);
		assertEquals("汉书", text(row, R.id.txtTitle));
		assertEquals("出版信息：2007 / 中华书局\n荐购日期：2024-07-01\n处理状态：不予采购", text(row, R.id.txtContent));
		assertEquals(View.GONE, row.findViewById(R.id.txtCommon).getVisibility());
		// The title's total is 6 but only 5 rows load at first, which leaves one row for the next
		// page.
		assertEquals(5, rows(list));
		// The adapter's last position is taken as the load-more footer, and clicking its view asks
		// for the next page.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitFor(() -> rows(list) == 6);
		assertEquals("文心雕龙", text(row(list, 5), R.id.txtTitle));
	}

	@Test
	public void priorityLendAtAChosenPickupPlace() throws Exception {
		login("20230001");
		ActivityController<AsordHistActivity> hist = Robolectric.buildActivity(AsordHistActivity.class).setup();
		PullListView list = list(hist.get());
		View button = row(list, 1).findViewById(R.id.txtCommon);
		assertEquals("优先借阅", text(row(list, 1), R.id.txtCommon));
		button.performClick();
		Intent next = nextStarted();
		assertEquals(PreLendActivity.class.getName(), next.getComponent().getClassName());
		// Paused so that it can be resumed later, as when returning from PreLendActivity.
		hist.pause();
		PreLendActivity lend = Robolectric.buildActivity(PreLendActivity.class, next).setup().get();
		assertEquals("设计模式：可复用面向对象软件的基础", text(lend, R.id.txtTitle));
		View copy = row((ListView) lend.findViewById(R.id.list), 0);
		assertEquals("索书号：TP311.5/G12\n馆藏地：中文图书借阅室\n可借：1", text(copy, R.id.txtBookInfo));
		Spinner spinner = (Spinner) copy.findViewById(R.id.spinner);
		// Chooses the spinner item by its text, not by a fixed position.
		for (int i = 0; i < spinner.getCount(); i++)
			if ("东区分馆流通台".equals(spinner.getItemAtPosition(i).toString()))
				spinner.setSelection(i);
		copy.findViewById(R.id.txtCommon).performClick();
		waitToast("优先借阅成功");
		assertTrue(lend.isFinishing());

		hist.resume();
		// The button view taken before the pause is clicked again; this time the server has no
		// copy to lend.
		button.performClick();
		waitToast("此书刊无可优先借阅复本");
		PregActivity preg = open(PregActivity.class);
		waitTitle(preg, "预约信息(2)");
		assertTrue(text(row(list(preg), 1), R.id.txtContent).endsWith("取书地点：东区分馆流通台\n当前状态：待取书"));
	}
}
