/*
 * Wraps one Function array, which stays null until setFunction is called.
 */
package com.hw.android.opac.bean;

public class FunctionBean extends ResultBean {
	private Function[] function;

	public Function[] getFunction() {
		return function;
	}

	public void setFunction(Function[] function) {
		this.function = function;
	}
}
