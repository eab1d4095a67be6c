// Stand-in for the Sina Weibo share SDK (sign-in and share service): accepts the calls, shares nothing.
package com.sina.weibo.sdk.api;

/** Receiver of share responses (implemented by the calling activity). */
public interface j {
}
