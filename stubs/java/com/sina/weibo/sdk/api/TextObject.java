// Stand-in for the Sina Weibo share SDK (sign-in and share service): accepts the calls, shares nothing.
package com.sina.weibo.sdk.api;

/** Text media object. */
public class TextObject {
	/** The text. */
	public String g;
}
