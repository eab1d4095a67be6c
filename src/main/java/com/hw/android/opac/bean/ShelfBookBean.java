/*
 * Describes the books on one shelf: a shelf name, a total and an array of book items, each holding
 * identifying and bibliographic strings. Values go in through setters and come out unchanged
 * through the matching getters.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 书架中的图书信息
 */
public class ShelfBookBean extends ResultBean {

	//书籍相关信息
	public static class Item implements Serializable {
		/**
		 * Accessors for the m-prefixed fields keep the lower-case m after get and set, as in
		 * getmAuthor and setmAuthor.
		 */
		private String marcRecNo;
		private String mAuthor;
		private String mCallNo;
		private String mPubYear;
		private String mPublisher;
		private String mTitle;

		public String getMarcRecNo() {
			return marcRecNo;
		}

		public String getmAuthor() {
			return mAuthor;
		}

		public String getmCallNo() {
			return mCallNo;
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

		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}

		public void setmAuthor(String mAuthor) {
			this.mAuthor = mAuthor;
		}

		public void setmCallNo(String mCallNo) {
			this.mCallNo = mCallNo;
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

	/**
	 * Null until setBookList; the getter returns the same array, not a copy.
	 */
	private Item[] bookList; 
	private String shelfName;// 书架名称
	/**
	 * Stored apart from bookList and never checked against its length here, so the two can differ.
	 */
	private int total;// 书籍数量

	public Item[] getBookList() {
		return bookList;
	}

	public String getShelfName() {
		return shelfName;
	}

	public int getTotal() {
		return total;
	}

	public void setBookList(Item[] bookList) {
		this.bookList = bookList;
	}

	public void setShelfName(String shelfName) {
		this.shelfName = shelfName;
	}

	public void setTotal(int total) {
		this.total = total;
	}

}
