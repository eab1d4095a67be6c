/*
 * Covers the shelf screens of the personal library: the shelf list, adding and renaming shelves
 * through AddShelfActivity, deleting shelves from the long-press menu, and opening a shelf to
 * delete its book. Which shelves a test sees depends on the account it logs in with through
 * MyLibCase. The edit screen is a separate activity, so the list screen is paused before it opens
 * and resumed after it finishes. The count in the header title's parentheses is checked after each
 * reload.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.hw.android.opac.activity.AddShelfActivity;
import com.hw.android.opac.activity.mylib.ShelfActivity;
import com.hw.android.opac.activity.mylib.ShelfBookActivity;
import com.hw.android.opac.component.PullListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** 我的书架: shelves, adding and renaming them in AddShelfActivity, deleting them, and their books. */
public class ShelfTest extends MyLibCase {

	/** Types the name in the AddShelfActivity the shelf screen started and presses 保存. */
	private static AddShelfActivity save(ActivityController<ShelfActivity> shelves, String name) throws Exception {
		// Must follow the click that started AddShelfActivity. The shelf list is paused here so
		// that its later resume reloads the list.
		Intent next = nextStarted();
		shelves.pause();
		AddShelfActivity add = Robolectric.buildActivity(AddShelfActivity.class, next).setup().get();
		((EditText) add.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText(name);
		add.findViewById(R.id.btnHeaderRight).performClick();
		return add;
	}

	/** Long-presses row i and returns the menu it offers. */
	private static ShadowAlertDialog longPress(PullListView list, int i) throws Exception {
		row(list, i).performLongClick();
		// The menu is taken as the latest alert dialog, so this holds only right after the long
		// press.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void addAShelfToTheEmptyList() throws Exception {
		// This account has no shelves, so the list loads empty.
		login("T0001");
		ActivityController<ShelfActivity> shelves = Robolectric.buildActivity(ShelfActivity.class).setup();
		waitToast("书架信息为空！");
		assertEquals("书架信息(0)", text(shelves.get(), R.id.txtHeaderTitle));
		// After half a second of idling the toast count is still 1, so the empty message is shown
		// once and not repeated.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(1, ShadowToast.shownToastCount());

		shelves.get().findViewById(R.id.btnHeaderRight).performClick();
		// The same AddShelfActivity serves both adding and renaming, and its title shows which
		// mode the intent asked for.
		AddShelfActivity add = save(shelves, "文学经典");
		assertEquals("新增书架", text(add, R.id.txtHeaderTitle));
		waitFor(add::isFinishing);
		// Resuming reloads the list, so the header count goes from 0 to 1 and the new shelf shows
		// 0 books.
		shelves.resume();
		waitTitle(shelves.get(), "书架信息(1)");
		assertEquals("文学经典(0)", text(row(list(shelves.get()), 0), R.id.txtTitle));
	}

	@Test
	public void renameAShelfButNotToATakenName() throws Exception {
		login("20230001");
		ActivityController<ShelfActivity> shelves = Robolectric.buildActivity(ShelfActivity.class).setup();
		PullListView list = list(shelves.get());
		assertEquals("待读书单(1)", text(row(list, 1), R.id.txtTitle));
		ShadowAlertDialog menu = longPress(list, 0);
		// Shelf rows offer edit as item 0 and delete as item 1.
		assertArrayEquals(new CharSequence[] { "修改", "删除" }, menu.getItems());
		menu.clickOnItem(0);
		AddShelfActivity edit = save(shelves, "待读书单");
		assertEquals("修改书架", text(edit, R.id.txtHeaderTitle));
		// A name already taken by another shelf is refused with a dialog, and the edit screen
		// stays open for another try.
		assertEquals("修改书架失败：书架名称已存在", dialogMessage());
		((EditText) edit.findViewById(R.id.txt1).findViewById(R.id.txtValue)).setText("常读书");
		edit.findViewById(R.id.btnHeaderRight).performClick();
		waitFor(edit::isFinishing);
		shelves.resume();
		// The renamed shelf keeps its two books, shown in the parentheses.
		waitFor(() -> "常读书(2)".equals(text(row(list, 0), R.id.txtTitle)));
	}

	@Test
	public void deleteTheLastShelf() throws Exception {
		login("20230002");
		ShelfActivity shelves = open(ShelfActivity.class);
		assertEquals("考研资料(2)", text(row(list(shelves), 0), R.id.txtTitle));
		// Item 1 deletes; removing the only shelf gives the success toast and then the empty
		// message.
		longPress(list(shelves), 0).clickOnItem(1);
		waitToast("删除书架成功！");
		waitToast("书架信息为空！");
		assertEquals("书架信息(0)", text(shelves, R.id.txtHeaderTitle));
		// The loading state ends even though the reload returned nothing.
		assertFalse(loading(list(shelves)));
	}

	@Test
	public void openAShelfAndDeleteItsLastBook() throws Exception {
		login("20230001");
		PullListView list = list(open(ShelfActivity.class));
		// The row at index 1 is clicked with position 2 and id 0, which opens its shelf's books.
		list.performItemClick(row(list, 1), 2, 0);
		ShelfBookActivity books = Robolectric.buildActivity(ShelfBookActivity.class, nextStarted()).setup().get();
		waitTitle(books, "书架图书信息(1)");
		PullListView bookList = list(books);
		assertEquals("红楼梦", text(row(bookList, 0), R.id.txtTitle));
		assertEquals("曹雪芹，高鹗著 / 人民文学出版社 / 2008", text(row(bookList, 0), R.id.txtHeader));
		// In the book menu, item 0 deletes the book from the shelf.
		longPress(bookList, 0).clickOnItem(0);
		waitToast("删除书架图书成功！");
		waitToast("书架图书信息为空！");
		assertEquals("书架图书信息(0)", text(books, R.id.txtHeaderTitle));
		assertFalse(loading(bookList));
	}
}
