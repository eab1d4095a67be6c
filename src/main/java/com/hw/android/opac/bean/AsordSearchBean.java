/*
 * Wraps one BookDetailBean.Marc record for the recommendation duplicate check, so it shares that
 * class's field set; marcInfo stays null until set.
 */
package com.hw.android.opac.bean;

/**书刊推荐查重数据类*/
public class AsordSearchBean extends ResultBean {
	private BookDetailBean.Marc marcInfo;

	public BookDetailBean.Marc getMarcInfo() {
		return marcInfo;
	}

	public void setMarcInfo(BookDetailBean.Marc marcInfo) {
		this.marcInfo = marcInfo;
	}
}
