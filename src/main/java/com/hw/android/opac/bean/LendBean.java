/*
 * One page of current lends: an Item array plus page and total, neither of which is derived from
 * the array. Item implements Serializable and keeps every date, including today, as a String, so
 * any date comparison must parse them outside this class.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**借阅册数*/
public class LendBean extends ResultBean {
	private Item[] books;
	/**
	 * page and total read 0 until set and are not checked against each other or against
	 * books.length.
	 */
	private int page;
	private int total;
	public Item[] getBooks() {
		return books;
	}
	public int getPage() {
		return page;
	}
	public int getTotal() {
		return total;
	}
	public void setBooks(Item[] books) {
		this.books = books;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * No serialVersionUID is declared, so changing the field list changes the computed one and
	 * breaks reading instances serialized earlier.
	 */
	public static class Item implements Serializable {
		private String barCode;
		private String lendDate;
		private String locationName;
		private String marcRecNo;
		private String normRetDate;
		private int num;
		/**
		 * renewTimes is a plain int with no bound enforced here; an item whose setter is never
		 * called reads 0.
		 */
		private int renewTimes;
		private String today;
		private String mAuthor;
		private String mCallNo;
		private String mTitle;
		public String getBarCode() {
			return barCode;
		}
		public String getLendDate() {
			return lendDate;
		}
		public String getLocationName() {
			return locationName;
		}
		public String getMarcRecNo() {
			return marcRecNo;
		}
		public String getNormRetDate() {
			return normRetDate;
		}
		public int getNum() {
			return num;
		}
		public int getRenewTimes() {
			return renewTimes;
		}
		public String getToday() {
			return today;
		}
		public String getmAuthor() {
			return mAuthor;
		}
		public String getmCallNo() {
			return mCallNo;
		}
		public String getmTitle() {
			return mTitle;
		}
		public void setBarCode(String barCode) {
			this.barCode = barCode;
		}
		public void setLendDate(String lendDate) {
			this.lendDate = lendDate;
		}
		public void setLocationName(String locationName) {
			this.locationName = locationName;
		}
		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}
		public void setNormRetDate(String normRetDate) {
			this.normRetDate = normRetDate;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public void setRenewTimes(int renewTimes) {
			this.renewTimes = renewTimes;
		}
		public void setToday(String today) {
			this.today = today;
		}
		public void setmAuthor(String mAuthor) {
			this.mAuthor = mAuthor;
		}
		public void setmCallNo(String mCallNo) {
			this.mCallNo = mCallNo;
		}
		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}
	}
}
