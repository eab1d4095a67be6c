/*
 * Robolectric tests of the new-book screens, built on ListsTestCase helpers. The home tile opens
 * the class list, a class opens its books, and a book opens its detail. The other tests run both
 * list screens against a reply with no items and against a stopped server, and check the message
 * each one shows.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.activity.NewBookClassListActivity;
import com.hw.android.opac.activity.NewBookListActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.util.Arrays;

public class NewBooksTest extends ListsTestCase {

	@Test
	public void newBookTileListsClassesThenTheirBooksThenOpensADetail() throws Exception {
		tapHomeTile("新书通报");
		NewBookClassListActivity classes = openNext(NewBookClassListActivity.class);
		assertEquals("新书通报", title(classes));
		assertEquals(Arrays.asList("I.文学", "O.数理科学和化学", "TP.自动化技术、计算机技术"), rows(classes));

		// Row 2 is the TP class, and its code reappears in the book list title.
		tapRow(classes, 2);
		NewBookListActivity books = openNext(NewBookListActivity.class);
		assertEquals("图书分类【TP】", title(books));
		// Each row reads title|responsibility and publication|date, and the expected dates are
		// computed from today rather than fixed.
		assertEquals(Arrays.asList(
				"设计模式：可复用面向对象软件的基础|Erich Gamma等著；李英军等译 / 机械工业出版社 / 2000|" + LocalDate.now().minusDays(3),
				"Python编程：从入门到实践|Eric Matthes著；袁国忠译 / 人民邮电出版社 / 2016|" + LocalDate.now().minusDays(5),
				"数据库系统概论|王珊，萨师煊编著 / 高等教育出版社 / 2014|" + LocalDate.now().minusDays(12),
				"深入理解计算机系统|Randal E. Bryant著；龚奕利译 / 机械工业出版社 / 2016|" + LocalDate.now().minusDays(40)), rows(books));

		tapRow(books, 1);
		Activity detail = openNext(BookDetailActivity.class);
		TextView bookTitle = (TextView) detail.findViewById(R.id.txtTitle);
		// The detail title fills in only after its own request, so the test waits for some text
		// before comparing.
		waitFor(() -> bookTitle.getText().length() > 0);
		assertEquals("Python编程：从入门到实践", bookTitle.getText().toString());
	}

	@Test
	public void repliesWithoutClassesOrBooksShowTheEmptyMessage() throws Exception {
		storeServer();
		restartWithoutNewOrTopBooks();
		assertEmptyReply(NewBookClassListActivity.class, null, "图书分类信息为空！");
		assertEmptyReply(NewBookListActivity.class, "TP", "图书列表为空！");
	}

	@Test
	public void failedRequestsShowTheMessageAndCloseTheScreen() throws Exception {
		storeServer();
		// Once the server is stopped, the requests of both screens fail as they open.
		server.stop();
		assertFailureCloses(NewBookClassListActivity.class, null, "获取图书分类信息失败：");
		assertFailureCloses(NewBookListActivity.class, "TP", "获取图书列表失败：");
	}
}
