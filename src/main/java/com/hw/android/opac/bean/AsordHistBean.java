/*
 * Holds one page of book-recommendation history: an array of Item entries and a separate total, on
 * top of whatever ResultBean carries. Values are only stored and returned; no field is computed
 * from another or checked.
 */
package com.hw.android.opac.bean;

/**书刊推荐历史数据类*/
public class AsordHistBean extends ResultBean {
	/**
	 * Stays null until setBooks runs, and nothing keeps its length in step with total.
	 */
	private Item [] books;
	/**
	 * Independent of books.length, so it can read 35 while the array holds 10 entries; it defaults
	 * to 0.
	 */
	private int total;
	
	public Item[] getBooks() {
		return books;
	}
	public int getTotal() {
		return total;
	}
	public void setBooks(Item[] books) {
		this.books = books;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	/**书刊推荐历史数据类*/
	public static class Item {
		/**
		 * Every field except num is a String, including the flag-like canPrelend, dcReplyFlag and
		 * orderFlag, so they are compared as text. Unlike the Item classes of BookDetailBean and
		 * LendBean, this class does not implement Serializable.
		 */
		private String asordNo;
		private String canPrelend;
		private String dcReplyFlag;
		private String marcRecNo;
		private int num;
		private String orderFlag;
		private String reason;
		private String status;
		private String sugDate;
		private String title;
		/**
		 * title and mTitle are separate fields with no link between them; setting one leaves the
		 * other as it was.
		 */
		private String mAuthor;
		private String mIsbn;
		private String mPubYear;
		private String mPublisher;
		private String mTitle;
		public String getAsordNo() {
			return asordNo;
		}
		public String getCanPrelend() {
			return canPrelend;
		}
		public String getDcReplyFlag() {
			return dcReplyFlag;
		}
		public String getMarcRecNo() {
			return marcRecNo;
		}
		public int getNum() {
			return num;
		}
		public String getOrderFlag() {
			return orderFlag;
		}
		public String getReason() {
			return reason;
		}
		public String getStatus() {
			return status;
		}
		public String getSugDate() {
			return sugDate;
		}
		public String getTitle() {
			return title;
		}
		/**
		 * The accessors keep the field's lowercase m as typed, so the JavaBeans property name
		 * derived from getmAuthor is mAuthor.
		 */
		public String getmAuthor() {
			return mAuthor;
		}
		public String getmIsbn() {
			return mIsbn;
		}
		public String getmPubYear() {
			return mPubYear;
		}
		public String getmPublisher() {
			return mPublisher;
		}
		public String getmTitle() {
			return mTitle;
		}
		public void setAsordNo(String asordNo) {
			this.asordNo = asordNo;
		}
		public void setCanPrelend(String canPrelend) {
			this.canPrelend = canPrelend;
		}
		public void setDcReplyFlag(String dcReplyFlag) {
			this.dcReplyFlag = dcReplyFlag;
		}
		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public void setOrderFlag(String orderFlag) {
			this.orderFlag = orderFlag;
		}
		public void setReason(String reason) {
			this.reason = reason;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public void setSugDate(String sugDate) {
			this.sugDate = sugDate;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public void setmAuthor(String mAuthor) {
			this.mAuthor = mAuthor;
		}
		public void setmIsbn(String mIsbn) {
			this.mIsbn = mIsbn;
		}
		public void setmPubYear(String mPubYear) {
			this.mPubYear = mPubYear;
		}
		public void setmPublisher(String mPublisher) {
			this.mPublisher = mPublisher;
		}
		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}
	}
}
