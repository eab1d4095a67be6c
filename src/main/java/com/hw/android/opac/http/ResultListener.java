/*
 * Receives each request's outcome on the handler's thread: either the parsed bean or an error
 * ResultBean.
 */
package com.hw.android.opac.http;

import com.hw.android.opac.bean.ResultBean;

public interface ResultListener {
    public void onResult(final ResultBean result);
}
