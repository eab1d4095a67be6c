/*
 * Holds a borrowing ranking as an array of book items, each pairing a lend count with
 * bibliographic strings. Only plain accessors exist: nothing is sorted or totalled here, so rank
 * order is the order the array was set in.
 */
package com.hw.android.opac.bean;

/**
 * 借阅排行封装类
 */
public class TopLendBean extends ResultBean {

	//各本图书的借阅相关信息
	public static class Item {
		/**
		 * Unlike ShelfBookBean.Item, this Item does not implement Serializable.
		 */
		private int lendCount;
		private String marcRecNo;
		private String mAuthor;
		private String mCallNo;
		private String mPubYear;
		private String mPublisher;
		private String mTitle;

		public int getLendCount() {
			return lendCount;
		}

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

		public void setLendCount(int lendCount) {
			this.lendCount = lendCount;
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
	 * Null until setBooks is called; the getter returns the stored reference.
	 */
	private Item[] books;// 以下获取的所有将要显示的书本相关信息

	public Item[] getBooks() {
		return books;
	}

	public void setBooks(Item[] books) {
		this.books = books;
	}

}
