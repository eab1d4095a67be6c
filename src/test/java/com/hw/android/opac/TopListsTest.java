/*
 * Walks the two ranking tiles on the home screen, each leading from a class list to a book list to
 * a book detail. It also checks the empty and failed replies for all four list screens.
 * ListsTestCase supplies the helpers for tapping, reading rows and checking replies. Rows read as
 * the title and header joined by a bar.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.activity.TopLendClassListActivity;
import com.hw.android.opac.activity.TopLendListActivity;
import com.hw.android.opac.activity.TopRatingClassListActivity;
import com.hw.android.opac.activity.TopRatingListActivity;

import org.junit.Test;

import java.util.Arrays;

public class TopListsTest extends ListsTestCase {

	@Test
	public void topLendTileListsClassesThenTheMostLentBooksThenOpensADetail() throws Exception {
		tapHomeTile("热门借阅");
		TopLendClassListActivity classes = openNext(TopLendClassListActivity.class);
		assertEquals("热门借阅", title(classes));
		assertEquals(Arrays.asList("I.文学", "O.数理科学和化学", "TP.自动化技术、计算机技术"), rows(classes));

		tapRow(classes, 0);
		TopLendListActivity books = openNext(TopLendListActivity.class);
		// The book list's title carries the code of the class that was tapped.
		assertEquals("图书分类【I】", title(books));
		assertEquals(Arrays.asList("活着|余华著 / 作家出版社 / 2012", "红楼梦|曹雪芹，高鹗著 / 人民文学出版社 / 2008",
				"围城|钱锺书著 / 人民文学出版社 / 1991"), rows(books));

		tapRow(books, 2);
		assertDetailOf("围城");
	}

	@Test
	public void topRatingTileListsClassesThenTheBestRatedBooksThenOpensADetail() throws Exception {
		tapHomeTile("热门评价");
		TopRatingClassListActivity classes = openNext(TopRatingClassListActivity.class);
		assertEquals("热门评价", title(classes));
		assertEquals(Arrays.asList("I.文学", "TP.自动化技术、计算机技术"), rows(classes));

		// Row 1 on this class list is the TP class.
		tapRow(classes, 1);
		TopRatingListActivity books = openNext(TopRatingListActivity.class);
		assertEquals("图书分类【TP】", title(books));
		assertEquals(Arrays.asList("Java编程思想|Bruce Eckel著；陈昊鹏译 / 机械工业出版社 / 2007",
				"C程序设计|谭浩强著 / 清华大学出版社 / 2017"), rows(books));

		tapRow(books, 0);
		assertDetailOf("Java编程思想");
	}

	private static void assertDetailOf(String bookTitle) throws Exception {
		// The detail's title fills in after its data arrives, so the check waits for non-empty
		// text first.
		Activity detail = openNext(BookDetailActivity.class);
		TextView shown = (TextView) detail.findViewById(R.id.txtTitle);
		waitFor(() -> shown.getText().length() > 0);
		assertEquals(bookTitle, shown.getText().toString());
	}

	@Test
	public void repliesWithoutClassesOrBooksShowTheEmptyMessage() throws Exception {
		storeServer();
		// After the restart the server has no new or top books, so every list reply is empty.
		restartWithoutNewOrTopBooks();
		// Class lists are opened without a class code, while book lists are opened with one.
		assertEmptyReply(TopLendClassListActivity.class, null, "图书分类信息为空！");
		assertEmptyReply(TopLendListActivity.class, "I", "图书列表为空！");
		assertEmptyReply(TopRatingClassListActivity.class, null, "图书分类信息为空！");
		assertEmptyReply(TopRatingListActivity.class, "TP", "图书列表为空！");
	}

	@Test
	public void failedRequestsShowTheMessageAndCloseTheScreen() throws Exception {
		storeServer();
		server.stop();
		// Each failure message is matched as a prefix, because the cause follows the colon.
		assertFailureCloses(TopLendClassListActivity.class, null, "获取图书分类信息失败：");
		assertFailureCloses(TopLendListActivity.class, "I", "获取图书列表失败：");
		assertFailureCloses(TopRatingClassListActivity.class, null, "获取图书分类信息失败：");
		assertFailureCloses(TopRatingListActivity.class, "TP", "获取图书列表失败：");
	}
}
