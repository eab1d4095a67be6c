package com.hw.android.opac;

import java.io.Serializable;

/**
 * A serializable count-and-message pair; count defaults to 0 and message to null.
 */
public final class CountMessageBean implements Serializable {

	private int count;
	private String message;

	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

}
