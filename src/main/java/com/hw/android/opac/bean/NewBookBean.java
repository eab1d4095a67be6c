/*
 * Response bean listing new books as Item entries, each a SimpleMarc plus an inDate string kept
 * unparsed; books is null until setBooks runs.
 */
package com.hw.android.opac.bean;

public class NewBookBean extends ResultBean {
	private Item[] books;

	public Item[] getBooks() {
		return books;
	}

	public void setBooks(Item[] books) {
		this.books = books;
	}

	@SuppressWarnings("serial")
	public static class Item extends SimpleMarc {
		private String inDate;

		public String getInDate() {
			return inDate;
		}

		public void setInDate(String inDate) {
			this.inDate = inDate;
		}

	}
}
