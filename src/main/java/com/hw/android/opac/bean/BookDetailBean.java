/*
 * Gathers the data for one title: a catalogue record (Marc), per-copy holdings (Item), Peri
 * entries, a lend count and three capability flags. The nested types are plain holders reached
 * through the outer bean's getters, and nothing here derives one field from another. Item and Peri
 * implement Serializable directly, while whether Marc is serializable depends on SimpleMarc.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**图书详情数据类*/
public class BookDetailBean extends ResultBean {
	/**
	 * canPreg and canRelegate start as true, so a bean whose setters are never called reports both
	 * as allowed; canServerOut starts as false.
	 */
	private boolean canPreg = true;
	private boolean canRelegate = true;
	private boolean canServerOut;
	/**
	 * items and peris are null until set, which is not the same as an empty array; lendTimes reads
	 * 0 until set.
	 */
	private Item[] items;
	private int lendTimes;
	/**
	 * AsordSearchBean carries this same Marc type, so any change to it affects both beans.
	 */
	private Marc marcInfo;
	private Peri[] peris;
	
	public Item[] getItems() {
		return items;
	}
	public int getLendTimes() {
		return lendTimes;
	}
	public Marc getMarcInfo() {
		return marcInfo;
	}
	public Peri[] getPeris() {
		return peris;
	}
	public boolean isCanPreg() {
		return canPreg;
	}
	public boolean isCanRelegate() {
		return canRelegate;
	}
	public boolean isCanServerOut() {
		return canServerOut;
	}
	public void setCanPreg(boolean canPreg) {
		this.canPreg = canPreg;
	}
	public void setCanRelegate(boolean canRelegate) {
		this.canRelegate = canRelegate;
	}
	public void setCanServerOut(boolean canServerOut) {
		this.canServerOut = canServerOut;
	}
	public void setItems(Item[] items) {
		this.items = items;
	}
	public void setLendTimes(int lendTimes) {
		this.lendTimes = lendTimes;
	}
	public void setMarcInfo(Marc marcInfo) {
		this.marcInfo = marcInfo;
	}
	public void setPeris(Peri[] peris) {
		this.peris = peris;
	}

	/**
	 * One holding copy. canLendCount and totalCount are separate ints, and nothing checks that the
	 * first is not larger than the second; for example, 3 lendable of 5 copies is stored as two
	 * unrelated numbers. No serialVersionUID is declared, so the JVM computes one from the class
	 * shape, and adding or removing a field makes instances serialized earlier fail to
	 * deserialize.
	 */
	public static class Item implements Serializable {
		private String attachment;
		private String barcode;
		private String bookStat;
		private String callNo;
		private int canLendCount;
		private String disLocation;
		private String locationCode;
		private String locationDept;
		private String shelf;
		private int totalCount;
		private String volPeri;
		private String year;
		public String getAttachment() {
			return attachment;
		}
		public String getBarcode() {
			return barcode;
		}
		public String getBookStat() {
			return bookStat;
		}
		public String getCallNo() {
			return callNo;
		}
		public int getCanLendCount() {
			return canLendCount;
		}
		public String getDisLocation() {
			return disLocation;
		}
		public String getLocationCode() {
			return locationCode;
		}
		public String getLocationDept() {
			return locationDept;
		}
		public String getShelf() {
			return shelf;
		}
		public int getTotalCount() {
			return totalCount;
		}
		public String getVolPeri() {
			return volPeri;
		}
		public String getYear() {
			return year;
		}
		public void setAttachment(String attachment) {
			this.attachment = attachment;
		}
		public void setBarcode(String barcode) {
			this.barcode = barcode;
		}
		public void setBookStat(String bookStat) {
			this.bookStat = bookStat;
		}
		public void setCallNo(String callNo) {
			this.callNo = callNo;
		}
		public void setCanLendCount(int canLendCount) {
			this.canLendCount = canLendCount;
		}
		public void setDisLocation(String disLocation) {
			this.disLocation = disLocation;
		}
		public void setLocationCode(String locationCode) {
			this.locationCode = locationCode;
		}
		public void setLocationDept(String locationDept) {
			this.locationDept = locationDept;
		}
		public void setShelf(String shelf) {
			this.shelf = shelf;
		}
		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
		public void setVolPeri(String volPeri) {
			this.volPeri = volPeri;
		}
		public void setYear(String year) {
			this.year = year;
		}
	}

	/**
	 * Extends SimpleMarc with record details. Its docTypeCode, fullLink, imageUrl, info, lendable,
	 * sourceName and store match EbookBean.EItem field for field, and it adds countryCode,
	 * langCode, marcType and marcUseFlag; no conversion between the two types exists here.
	 */
	public static class Marc extends SimpleMarc {
		private String countryCode;
		private String docTypeCode;
		private String fullLink;
		private String imageUrl;
		private String info;
		private String langCode;
		/**
		 * lendable and store are ints rather than booleans, so any integer is kept as given; when
		 * unset they read 0.
		 */
		private int lendable;
		private String marcType;
		private String marcUseFlag;
		private String sourceName;
		private int store;
		public String getCountryCode() {
			return countryCode;
		}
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
		public String getLangCode() {
			return langCode;
		}
		public int getLendable() {
			return lendable;
		}
		public String getMarcType() {
			return marcType;
		}
		public String getMarcUseFlag() {
			return marcUseFlag;
		}
		public String getSourceName() {
			return sourceName;
		}
		public int getStore() {
			return store;
		}
		public void setCountryCode(String countryCode) {
			this.countryCode = countryCode;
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
		public void setLangCode(String langCode) {
			this.langCode = langCode;
		}
		public void setLendable(int lendable) {
			this.lendable = lendable;
		}
		public void setMarcType(String marcType) {
			this.marcType = marcType;
		}
		public void setMarcUseFlag(String marcUseFlag) {
			this.marcUseFlag = marcUseFlag;
		}
		public void setSourceName(String sourceName) {
			this.sourceName = sourceName;
		}
		public void setStore(int store) {
			this.store = store;
		}
	}

	/**
	 * Holds only three strings; like Item, it relies on the JVM-computed serialVersionUID.
	 */
	public static class Peri implements Serializable {
		private String info;
		private String itemStat;
		private String location;
		public String getInfo() {
			return info;
		}
		public String getItemStat() {
			return itemStat;
		}
		public String getLocation() {
			return location;
		}
		public void setInfo(String info) {
			this.info = info;
		}
		public void setItemStat(String itemStat) {
			this.itemStat = itemStat;
		}
		public void setLocation(String location) {
			this.location = location;
		}
	}
}
