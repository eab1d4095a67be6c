/*
 * Response bean with a reader's name, certId and maxLendQty. Here maxLendQty is an int that reads
 * 0 when never set, whereas ReaderInfoBean.ReaderInfo keeps the same-named value as a String.
 */
package com.hw.android.opac.bean;

public class ReaderBean extends ResultBean {
	private String name;
	private String certId;
	private int maxLendQty;
	public String getCertId() {
		return certId;
	}
	public int getMaxLendQty() {
		return maxLendQty;
	}
	public String getName() {
		return name;
	}
	public void setCertId(String certId) {
		this.certId = certId;
	}
	public void setMaxLendQty(int maxLendQty) {
		this.maxLendQty = maxLendQty;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
