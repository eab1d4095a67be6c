/*
 * Copies the bibliographic data from a successful search reply into AsordActivity's entry fields.
 * A failed reply changes nothing and shows no message.
 */
package com.hw.android.opac.activity;

import com.hw.android.opac.bean.AsordSearchBean;
import com.hw.android.opac.bean.BookDetailBean.Marc;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.http.ResultListener;

final class AsordDetailCallback implements ResultListener {
	
	final AsordActivity activity;
	
	AsordDetailCallback(final AsordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ResultBean result) {
		if (result.isSuccess()) {
			// The cast assumes the reply was requested as an AsordSearchBean. Its MARC part
			// supplies every field that is set below.
			final Marc marc = ((AsordSearchBean) result).getMarcInfo();
			activity.titleField.setText(marc.getTitle());
			activity.authorField.setText(marc.getAuthor());
			activity.publisherField.setText(marc.getPublisher());
			activity.pubYearField.setText(marc.getPubYear());
			activity.isbnField.setText(marc.getIsbn());
			// Focus moves to the remark field, the one entry field that is not filled here.
			activity.remarkField.requestFocus();
		}
	}
	
}
