/*
 * Receives the push-info result and raises a notification only for a successful reply that reports
 * at least one message.
 */
package com.hw.android.opac;

import com.hw.android.opac.bean.PushInfoBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.http.ResultListener;

final class PushResultCallback implements ResultListener {
	final PushCheckHandler owner;

	PushResultCallback(PushCheckHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ResultBean bean) {
		if (bean.isSuccess()) {
			// The cast holds because PushCheckHandler asks HttpRequest to parse the reply as
			// PushInfoBean.
			PushInfoBean pushInfo = (PushInfoBean) bean;
			if (pushInfo.getCount() > 0) {
				owner.owner.showNotification(pushInfo);
			}
		}
	}

}
