package com.hw.android.opac;

import java.io.Serializable;

/**
 * A serializable key/value pair; both fields start as empty strings rather than null.
 */
public final class KeyValueBean implements Serializable {

	/**
	 * 键
	 */
	private String key = "";

	/**
	 * 值
	 */
	private String value = "";

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
