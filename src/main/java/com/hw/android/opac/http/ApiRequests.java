/*
 * Starts the app's HTTP calls. Each API method builds an address from a string-resource path, adds
 * its own fields to the common parameters from SignedParams, and starts an asynchronous POST whose
 * JSON reply is parsed into the given bean class and passed to the listener. createRequest instead
 * prepares a file download that reports to the Handler it is given. Every method returns at once,
 * and results arrive as messages on the Looper of the calling thread, because the ResultHandler is
 * constructed there.
 */
package com.hw.android.opac.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.hw.android.opac.AppContext;
import com.hw.android.opac.R;
import com.hw.android.opac.bean.CheckParamBean;
import com.hw.android.opac.bean.ReaderBean;
import com.hw.android.opac.bean.ResultBean;
import com.hw.android.opac.bean.ShelfBean;

import java.net.URI;
import java.util.Map;

public final class ApiRequests {
    /**
     * 创建下载请求，响应内容保存到filePath
     */
    public static HttpRequest createRequest(final Handler handler, final String url, final String filePath) {
        URI uri = null;
        // If the URL is malformed, an error ResultBean is sent straight to the handler and null is
        // returned, so callers must check the result before calling cancel on it.
        try {
            uri = URI.create(url);
        } catch (final Exception e) {
            final Message msg = Message.obtain();
            final ResultBean result = new ResultBean();
            result.setSuccess(null);
            result.setMsg("应用程序地址错误！");
            msg.obj = result;
            handler.sendMessage(msg);
            return null;
        }

        // Null params send a POST with no form body, and a null bean class is fine because
        // downloads are never parsed. downloadTo starts the worker thread before the request is
        // returned.
        final HttpRequest request = new HttpRequest(handler, uri, null, null);
        request.downloadTo(filePath);
        return request;
    }

    public static void loadShelf(final ResultListener listener, final Context context, final String token) {
        // The address is the stored library base plus this path; a null URI here is reported by
        // PostTask as an address error.
        URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_shelf));
        final Map params = SignedParams.buildParams();
        params.put("token", token);
        // Constructing the ResultHandler shows the loading dialog when context is non-null, and
        // the reply is parsed into ShelfBean.
        new HttpRequest(new ResultHandler(listener, context), uri, params, ShelfBean.class).requestString();
    }

    public static void checkParam(final ResultListener listener, final Context context, final String baseUrl, final String version) {
        URI uri = null;
        // Unlike the other calls this uses the given base URL, not the library's stored one; a
        // malformed URL leaves the URI null, which PostTask reports as an address error.
        try {
            uri = URI.create(baseUrl + AppContext.instance.getString(R.string.uri_check_param));
        } catch (final Exception ex) {
        }
        final Map params = SignedParams.buildParams();
        params.put("version", version);
        new HttpRequest(new ResultHandler(listener, context), uri, params, CheckParamBean.class).requestString();
    }

    public static void modifyReaderInfo(final ResultListener listener, final Context context, final String token, final String email,
                                        final String tele, final String address, final String postcode) {
        URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_getReaderInfo));
        final Map params = SignedParams.buildParams();
        params.put("token", token);
        // type tells the server which operation to run on this path.
        params.put("type", "modifyInfo");
        params.put("postcode", postcode);
        params.put("tele", tele);
        params.put("email", email);
        params.put("address", address);
        new HttpRequest(new ResultHandler(listener, context), uri, params, ResultBean.class).requestString();
    }

    public static void login(final ResultListener listener, final Context context, final String name, final String passwd) {
        URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_login));
        final Map params = SignedParams.buildParams();
        params.put("name", name);
        params.put("passwd", passwd);
        // On success the listener gets a ReaderBean, and PostTask masks passwd in its log.
        new HttpRequest(new ResultHandler(listener, context), uri, params, ReaderBean.class).requestString();
    }

    public static void renew(final ResultListener listener, final Context context, final String barcode, final String token) {
        URI uri = UriBuilder.buildUri(AppContext.instance.getString(R.string.uri_path_renew));
        final Map params = SignedParams.buildParams();
        params.put("barcode", barcode);
        params.put("token", token);
        new HttpRequest(new ResultHandler(listener, context), uri, params, ResultBean.class).requestString();
    }
}
