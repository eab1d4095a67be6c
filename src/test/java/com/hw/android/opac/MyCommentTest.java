/*
 * Robolectric tests of the reader's comment list, built on the MyLibCase helpers: login stores a
 * token for a certificate number, open builds the screen, and each test waits for the header count
 * before it reads rows. One test checks the row order and content, and checks that a tap starts
 * the book detail screen with the book bean. The other test deletes a comment through the
 * long-press menu and checks that the list is left empty.
 */
package com.hw.android.opac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hw.android.opac.activity.BookDetailActivity;
import com.hw.android.opac.activity.mylib.CommentActivity;
import com.hw.android.opac.bean.BookDetailBean;
import com.hw.android.opac.component.PullListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** 我的评论: the reader's own comments, opening their books and deleting them. */
public class MyCommentTest extends MyLibCase {

	@Test
	public void myCommentsNewestFirstOpenTheirBook() throws Exception {
		login("20230001");
		CommentActivity comments = open(CommentActivity.class);
		// The count in brackets appears only once the list reply has arrived, so the rows are read
		// after it.
		waitTitle(comments, "我的评论(2)");
		View row = row(list(comments), 0);
		assertEquals("红楼梦", text(row, R.id.txtTitle));
		assertEquals("评论时间：2025-02-03 09:00:00\n评论内容：百读不厌。", text(row, R.id.txtContent));
		assertEquals("Java编程思想", text(row(list(comments), 1), R.id.txtTitle));
		// The click passes adapter position 1 with row 0's view, and the started intent must carry
		// the book bean under the "data" extra.
		list(comments).performItemClick(row, 1, 0);
		Intent next = nextStarted();
		assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("M0007", ((BookDetailBean) next.getSerializableExtra("data")).getMarcInfo().getMarcRecNo());
	}

	@Test
	public void deleteTheLastComment() throws Exception {
		login("T0001");
		CommentActivity comments = open(CommentActivity.class);
		PullListView list = list(comments);
		assertEquals("C程序设计", text(row(list, 0), R.id.txtTitle));
		row(list, 0).performLongClick();
		assertArrayEquals(new CharSequence[] { "删除" }, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The success toast comes first and the empty-list toast follows, because this reader's
		// only comment is gone when the list is loaded again.
		waitToast("删除评论成功！");
		waitToast("评论信息为空！");
		assertEquals("我的评论(0)", text(comments, R.id.txtHeaderTitle));
		assertFalse(loading(list));
	}
}
