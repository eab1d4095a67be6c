// Stand-in for the Sina Weibo share SDK (sign-in and share service): accepts the calls, shares nothing.
package com.sina.weibo.sdk.api;

/** Share message. */
public class u {
	/** The media object. */
	public TextObject a;
}
