/*
 * Comment screen for one record. onCreate reads the marcRecNo and calls loadComments, whose reply
 * goes to CommentListCallback; parseComments turns a review array into rows for review_item.
 * Posting checks the text, waits for login through runAfterLogin, then submitComment sends the
 * comment with the user token to CommentSubmitCallback.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ReviewBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comments on one book (its marcRecNo under "data"), with a field to post a new one after
 * login.
 */
public class CommentActivity extends BaseActivity {

	ListView commentList;

	EditText commentField;

	/**
	 * Taken from the intent in onCreate and sent as "id" by both requests.
	 */
	private String marcRecNo;

	/**
	 * Rows for review_item: txt1 = reader and time, txt2 = the comment. A book without comments
	 * gives null (JsonBeanParser leaves an empty array unset).
	 */
	static List parseComments(ReviewBean.Item[] reviews) {
		List list = new ArrayList();
		// The null check in the loop condition turns a missing array into an empty list, so
		// callers always get a list.
		for (int i = 0; reviews != null && i < reviews.length; i++) {
			Map map = new HashMap();
			// Example: name A and time T give the line "A  T", joined with two spaces.
			map.put("txt1", StringUtil.join("  ", reviews[i].getName(), reviews[i].getReviewTime()));
			map.put("txt2", reviews[i].getReview());
			list.add(map);
		}
		return list;
	}

	/**
	 * No token: comments can be read without login.
	 */
	final void loadComments() {
		Map params = SignedParams.buildParams();
		params.put("id", marcRecNo);
		new HttpRequest(new ResultHandler(new CommentListCallback(this), this),
				UriBuilder.buildUri(getString(R.string.uri_path_getReview)), params,
				ReviewBean.class).requestString();
	}

	final void submitComment() {
		Map params = SignedParams.buildParams();
		params.put("token", AppContext.instance.getUserState().getUrl());
		params.put("id", marcRecNo);
		// The text is sent as typed, while the emptiness check in onClick uses the trimmed text.
		params.put("review", commentField.getText().toString());
		new HttpRequest(new ResultHandler(new CommentSubmitCallback(this), this),
				UriBuilder.buildUri(getString(R.string.uri_path_addReview)), params,
				ResultBean.class).requestString();
	}

	/** The 发表 button (android:onClick in p_comment). */
	@Override
	public void onClick(View v) {
		if (StringUtil.isEmpty(commentField.getText().toString().trim())) {
			DialogUtils.showToast(this, "评论内容不能为空");
			return;
		}
		// The text is checked before login but read again when submitComment runs, so edits made
		// during login are what gets sent.
		runAfterLogin(new Runnable() {
			@Override
			public void run() {
				submitComment();
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_comment);
		setHeaderTitle("图书评论");
		headerRightButton.setVisibility(View.GONE);

		// Null when the extra is missing; it is still sent as is.
		marcRecNo = getIntent().getStringExtra("data");
		commentList = (ListView) findViewById(R.id.list);
		commentField = (EditText) findViewById(R.id.txtValue);

		loadComments();
	}
}
