/*
 * Form screen that creates a reader's shelf or, when a shelf item arrives in the intent, edits its
 * name and remark. onCreate picks the mode from the extra and prefills the two fields; the save
 * button validates the name, sends a signed request with type addShelf or modifyShelf to the shelf
 * endpoint, and leaves the reply to the matching callback.
 */
package com.hw.android.opac.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBean;
import com.hw.android.opac.component.DialogUtils;
import com.hw.android.opac.component.FormFieldBinder;
import com.hw.android.opac.http.HttpRequest;
import com.hw.android.opac.http.ResultHandler;
import com.hw.android.opac.http.ResultListener;
import com.hw.android.opac.http.SignedParams;
import com.hw.android.opac.http.UriBuilder;
import com.hw.util.StringUtil;

import java.util.Map;

/**
 * Adds a shelf, or renames the ShelfBean.Item given under "data". Returns RESULT_OK on success.
 */
public class AddShelfActivity extends BaseActivity {

	/**
	 * Null in add mode; it alone decides the title, the prefilled text, the request type and the
	 * callback.
	 */
	private ShelfBean.Item shelf;

	private EditText nameField;

	private EditText remarkField;

	/** The header's 保存 button. */
	@Override
	public void onClick(View v) {
		// Trimmed, so a name of only spaces counts as empty and is rejected; the remark below is
		// sent untrimmed.
		String name = nameField.getText().toString().trim();
		if (StringUtil.isEmpty(name)) {
			DialogUtils.showToast(this, "书架名称不能为空");
			return;
		}
		Map params = SignedParams.buildParams();
		// The stored user url is sent as the token that identifies the reader.
		params.put("token", AppContext.instance.getUserState().getUrl());
		params.put("className", name);
		params.put("classRemark", remarkField.getText().toString());
		ResultListener callback;
		if (shelf == null) {
			params.put("type", "addShelf");
			callback = new AddShelfCallback(this);
		} else {
			params.put("type", "modifyShelf");
			// shelfNo tells the server which shelf to change; it is the classId of the item passed
			// in.
			params.put("shelfNo", shelf.getClassId());
			callback = new ModifyShelfCallback(this);
		}
		// The reply goes through a ResultHandler bound to this screen to the callback chosen
		// above.
		new HttpRequest(new ResultHandler(callback, this),
				UriBuilder.buildUri(getString(R.string.uri_path_shelf)), params,
				ResultBean.class).requestString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.p_addshelf);

		shelf = (ShelfBean.Item) getIntent().getSerializableExtra("data");
		setHeaderTitle(shelf == null ? "新增书架" : "修改书架");
		headerRightButton.setText("保存");

		nameField = FormFieldBinder.bindField(findViewById(R.id.txt1), "书架名称", "请输入书架名称",
				shelf == null ? "" : shelf.getClassName());
		remarkField = FormFieldBinder.bindField(findViewById(R.id.txt2), "备注", "请输入备注",
				shelf == null ? "" : shelf.getClassRemark());
	}
}
