// Stand-in for the maker's utility library com.hw.util: only the members this app calls.
package com.hw.util;

import java.lang.reflect.Method;

public final class ArrayUtil {

	private ArrayUtil() {
	}

	public static boolean isEmpty(Object[] arr) {
		return arr == null || arr.length == 0;
	}

	/**
	 * Index of the first element whose bean property (read through its public getter getXxx())
	 * equals value; -1 if none.
	 */
	public static int indexOf(Object[] arr, String property, Object value) {
		if (isEmpty(arr) || StringUtil.isEmpty(property))
			return -1;
		String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == null)
				continue;
			try {
				Method m = arr[i].getClass().getMethod(getter);
				m.setAccessible(true);
				Object v = m.invoke(arr[i]);
				if (v == null ? value == null : v.equals(value))
					return i;
			} catch (Exception e) {
				// no such property on this element
			}
		}
		return -1;
	}
}
