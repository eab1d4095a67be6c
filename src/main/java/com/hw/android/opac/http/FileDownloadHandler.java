/*
 * Streams a response body into a file on the worker thread and sends progress to the request's
 * handler as Integer messages: byte counts in batches of at least 10 KB, then the remainder at the
 * end, then -1. The entity stream is kept on the request so CancelTask can close it, and the
 * cancel flag is checked before each read.
 */
package com.hw.android.opac.http;

import com.hw.android.opac.LogUtil;
import com.hw.util.Serializer;

import java.io.FileOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

final class FileDownloadHandler implements ResponseHandler {
    final HttpRequest request;

    private final String filePath;

    FileDownloadHandler(HttpRequest request, String filePath) {
        this.request = request;
        this.filePath = filePath;
    }

    private String saveBody(final HttpResponse response) {
        FileOutputStream fos = null;
        try {
            request.stream = null;
            request.stream = response.getEntity().getContent();

            final byte[] buffer = new byte[1024];
            int len;
            fos = new FileOutputStream(filePath);
            int increment = 0;

            while (true) {
                if (request.cancelled) {
                    // 取消了就给负数
                    request.deliver(-2);
                    break;
                }

                len = request.stream.read(buffer);
                if (len == -1) {
                    // 读完了
                    if (increment > 0) {
                        request.deliver(increment);
                    }
                    request.deliver(-1);
                    break;
                }
                fos.write(buffer, 0, len);
                increment += len;
                // Example: a 25,000-byte body read in full 1024-byte buffers sends 10240, then
                // 10240, then 4520 at the end, followed by -1.
                if (increment >= 10 * 1024) {// 10K传递一次增量
                    request.deliver(increment);
                    increment = 0;
                }
            }
        } catch (final Exception e) {
            LogUtil.logError("httpPost", "读取网络响应错误", e);
            // A read or file error becomes an error ResultBean on the same handler, so receivers
            // of a download must accept both Integers and ResultBeans.
            HttpRequest.handleResult(request, "2", new StringBuilder(
                    "读取网络响应错误：").append(e.getMessage()).toString());
        } finally {
            Serializer.closeQuietly(fos);
            Serializer.closeQuietly(request.stream);
        }
        return null;
    }

    @Override
    public final Object handleResponse(HttpResponse response) {
        return saveBody(response);
    }
}
