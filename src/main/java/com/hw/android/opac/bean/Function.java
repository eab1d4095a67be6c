/*
 * Serializable holder for one function item from the server: a numeric code, a display name and an
 * action, read only through getters.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 服务器提供的功能项
 */
public class Function implements Serializable {
	/**
	 * A numeric string; FunctionLoadCallback parses it.
	 */
	private String code;
	private String funcName;
	private String action;

	public String getCode() {
		return code;
	}

	public String getFuncName() {
		return funcName;
	}

	public String getAction() {
		return action;
	}
}
