// Stand-in for the Sina Weibo share SDK (sign-in and share service): accepts the calls, shares nothing.
package com.sina.weibo.sdk.api;

/** Share request. */
public class m {
	/** Request identifier. */
	public String a;
	/** The message to share. */
	public u b;
}
