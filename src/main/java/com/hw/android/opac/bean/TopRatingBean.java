/*
 * Holds a reader-rating ranking as an array of book items, each with an average score, two counts
 * and bibliographic strings. Values are kept as given: averageScore is not derived from num or
 * totalPerson here, and the array keeps the order it was set in.
 */
package com.hw.android.opac.bean;

/**
 * 读者评分排行封装类
 */
public class TopRatingBean extends ResultBean {
	//每本图书的评分相关信息
	public static class Item {
		/**
		 * A float, so it reads 0.0 when never set, which looks the same as a real zero average.
		 */
		private float averageScore;// 平均分
		private String marcRecNo;
		private int num;// 每本书对应的评论次数
		private int totalPerson;// 评论的总人数
		private String mAuthor;
		private String mCallNo;
		private String mPubYear;
		private String mPublisher;
		private String mTitle;

		public float getAverageScore() {
			return averageScore;
		}

		public String getMarcRecNo() {
			return marcRecNo;
		}

		public int getNum() {
			return num;
		}

		public int getTotalPerson() {
			return totalPerson;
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

		public void setAverageScore(float averageScore) {
			this.averageScore = averageScore;
		}

		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public void setTotalPerson(int totalPerson) {
			this.totalPerson = totalPerson;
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
	 * Null until setBooks; the getter returns the same array reference, and this Item does not
	 * implement Serializable.
	 */
	private Item[] books; // 所有得到的图书评分信息
	public Item[] getBooks() {
		return books;
	}

	public void setBooks(Item[] books) {
		this.books = books;
	}

}
