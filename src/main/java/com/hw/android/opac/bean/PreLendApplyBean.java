/*
 * Response bean for a prelend request: the canPrelend flag (false unless set), an asordDate
 * string, the copies as PregApplyBean.Location entries, and the BookDetailBean.Marc record.
 */
package com.hw.android.opac.bean;

public class PreLendApplyBean extends ResultBean {
	private boolean canPrelend;
	private String asordDate;
	/**
	 * Reuses PregApplyBean.Location, so adding or removing a field there also changes the shape of
	 * this bean's books entries.
	 */
	private PregApplyBean.Location[] books;
	private BookDetailBean.Marc marcInfo;

	public String getAsordDate() {
		return asordDate;
	}

	public PregApplyBean.Location[] getBooks() {
		return books;
	}

	public BookDetailBean.Marc getMarcInfo() {
		return marcInfo;
	}

	public boolean isCanPrelend() {
		return canPrelend;
	}

	public void setAsordDate(String asordDate) {
		this.asordDate = asordDate;
	}

	public void setBooks(PregApplyBean.Location[] books) {
		this.books = books;
	}

	public void setCanPrelend(boolean canPrelend) {
		this.canPrelend = canPrelend;
	}

	public void setMarcInfo(BookDetailBean.Marc marcInfo) {
		this.marcInfo = marcInfo;
	}

}
