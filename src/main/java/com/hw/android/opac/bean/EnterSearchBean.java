/*
 * Holds the two values, canServerOut and ebookType, that BookSearchBean also carries; canServerOut
 * reads false and ebookType null until set.
 */
package com.hw.android.opac.bean;

/**图书检索首页参数类*/
public class EnterSearchBean extends ResultBean {
	private boolean canServerOut;
	private String ebookType;

	public String getEbookType() {
		return ebookType;
	}

	public boolean isCanServerOut() {
		return canServerOut;
	}

	public void setCanServerOut(boolean canServerOut) {
		this.canServerOut = canServerOut;
	}

	public void setEbookType(String ebookType) {
		this.ebookType = ebookType;
	}
}
