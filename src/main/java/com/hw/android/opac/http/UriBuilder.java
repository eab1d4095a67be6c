/*
 * Appends a path to the stored library key, which serves as the base address. When URI.create
 * rejects the result, null is returned for PostTask to report.
 */
package com.hw.android.opac.http;

import com.hw.android.opac.AppContext;

import java.net.URI;

public final class UriBuilder {
    public static URI buildUri(final String path) {
        URI uri = null;
        try {
            uri = URI.create(new StringBuilder(String.valueOf(AppContext.instance.getLibState()
                    .getKey())).append(path).toString());
        } catch (final Exception ex) {

        }
        return uri;
    }
}
