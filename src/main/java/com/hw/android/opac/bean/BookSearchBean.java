/*
 * One page of search results: an array of Item records (each a SimpleMarc plus an image link and
 * copy counts), the total hit count, and the canServerOut and ebookType values that
 * EnterSearchBean also carries.
 */
package com.hw.android.opac.bean;

/**图书检索数据类*/
public class BookSearchBean extends ResultBean {
	private Item[] books;
	private boolean canServerOut;
	private String ebookType;
	/**
	 * Not tied to books.length; a page of 10 items can sit beside a total of 250.
	 */
	private int total;
	
	public Item[] getBooks() {
		return books;
	}
	public String getEbookType() {
		return ebookType;
	}
	public int getTotal() {
		return total;
	}
	public boolean isCanServerOut() {
		return canServerOut;
	}
	public void setBooks(Item[] books) {
		this.books = books;
	}
	public void setCanServerOut(boolean canServerOut) {
		this.canServerOut = canServerOut;
	}
	public void setEbookType(String ebookType) {
		this.ebookType = ebookType;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	public static class Item extends SimpleMarc {
		private String imageUrl;
		/**
		 * lendNum, num and totalNum are independent ints that default to 0; nothing checks lendNum
		 * against totalNum.
		 */
		private int lendNum;
		private int num;
		private int totalNum;
		public String getImageUrl() {
			return imageUrl;
		}
		public int getLendNum() {
			return lendNum;
		}
		public int getNum() {
			return num;
		}
		public int getTotalNum() {
			return totalNum;
		}
		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}
		public void setLendNum(int lendNum) {
			this.lendNum = lendNum;
		}
		public void setNum(int num) {
			this.num = num;
		}
		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}
	}
}
