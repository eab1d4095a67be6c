/*
 * Binds to the Looper of the constructing thread and routes each message through DispatchCallback.
 * Showing the dialog here pairs with its dismissal there, and both depend on a context being
 * given.
 */
package com.hw.android.opac.http;

import android.content.Context;
import android.os.Handler;

import com.hw.android.opac.component.DialogUtils;

/**
 * 将请求结果交给{@link ResultListener}处理的Handler。
 * 如果传入了context，则在创建时显示加载提示。
 */
public final class ResultHandler extends Handler {
    public ResultHandler(ResultListener listener, Context context) {
        super(new DispatchCallback(context, listener));
        if (context != null) {
            DialogUtils.showLoading(context);
        }
    }
}
