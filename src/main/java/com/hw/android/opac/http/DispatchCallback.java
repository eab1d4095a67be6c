/*
 * Passes each message's ResultBean to the listener on the handler's thread, first dismissing the
 * loading dialog that ResultHandler showed when it was given a context.
 */
package com.hw.android.opac.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.component.DialogUtils;

final class DispatchCallback implements Handler.Callback {
    private final Context context;
    private final ResultListener listener;

    DispatchCallback(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (context != null) {
            DialogUtils.dismissLoading();
        }
        listener.onResult((ResultBean) msg.obj);
        // Returning true keeps Handler from also calling its own handleMessage.
        return true;
    }
}
