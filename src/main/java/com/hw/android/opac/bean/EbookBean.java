/*
 * One page of e-book results: an EItem array, an ebookType string and a total stored apart from
 * the array's length. EItem extends SimpleMarc and adds the same seven fields that
 * BookDetailBean.Marc declares, so values can be copied between the two field by field.
 */
package com.hw.android.opac.bean;

/**电子书数据类*/
public class EbookBean extends ResultBean {
	private EItem[] books;
	private String ebookType;
	private int total;
	public EItem[] getBooks() {
		return books;
	}
	public String getEbookType() {
		return ebookType;
	}
	public int getTotal() {
		return total;
	}
	public void setBooks(EItem[] books) {
		this.books = books;
	}
	public void setEbookType(String ebookType) {
		this.ebookType = ebookType;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	/**电子书数据类*/
	public static class EItem extends SimpleMarc {
		private String docTypeCode;
		private String fullLink;
		private String imageUrl;
		private String info;
		/**
		 * lendable and store are ints; an item whose setters are never called reads 0 for both,
		 * which looks the same as a 0 that was set.
		 */
		private int lendable;
		private String sourceName;
		private int store;

		public String getDocTypeCode() {
			return docTypeCode;
		}

		public String getFullLink() {
			return fullLink;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getInfo() {
			return info;
		}

		public int getLendable() {
			return lendable;
		}

		public String getSourceName() {
			return sourceName;
		}

		public int getStore() {
			return store;
		}

		public void setDocTypeCode(String docTypeCode) {
			this.docTypeCode = docTypeCode;
		}

		public void setFullLink(String fullLink) {
			this.fullLink = fullLink;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public void setLendable(int lendable) {
			this.lendable = lendable;
		}

		public void setSourceName(String sourceName) {
			this.sourceName = sourceName;
		}

		public void setStore(int store) {
			this.store = store;
		}

	}
}
