// Stand-in for the maker's utility library com.hw.util: only the members this app calls.
package com.hw.util;

public final class StringUtil {

	private StringUtil() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	/** Joins the parts with sep, leaving out null or empty parts. */
	public static String join(String sep, String... parts) {
		StringBuilder sb = new StringBuilder();
		if (parts != null) {
			for (String part : parts) {
				if (isEmpty(part))
					continue;
				if (sb.length() > 0)
					sb.append(sep);
				sb.append(part);
			}
		}
		return sb.toString();
	}
}
