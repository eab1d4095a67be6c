/*
 * Response bean for a relegate request: canRelegate (false unless set), one Location per copy, and
 * the BookDetailBean.Marc record. Its Location repeats every field of PregApplyBean.Location and
 * adds an int relegate, but the two are unrelated classes, so neither can stand in for the other.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

public class RelegateApplyBean extends ResultBean {
	private boolean canRelegate;
	private Location[] location;
	private BookDetailBean.Marc marcInfo;

	public Location[] getLocation() {
		return location;
	}

	public BookDetailBean.Marc getMarcInfo() {
		return marcInfo;
	}

	public boolean isCanRelegate() {
		return canRelegate;
	}

	public void setCanRelegate(boolean canRelegate) {
		this.canRelegate = canRelegate;
	}

	public void setLocation(Location[] location) {
		this.location = location;
	}

	public void setMarcInfo(BookDetailBean.Marc marcInfo) {
		this.marcInfo = marcInfo;
	}

	/**
	 * No serialVersionUID is declared because the serial warning is suppressed; Java derives one
	 * from the fields, so changing them breaks the reading of earlier serialized Location objects.
	 */
	@SuppressWarnings("serial")
	public static class Location implements Serializable {
		private String callNo;
		private String currentCircType;
		/**
		 * inLoca, lend and relegate are ints, so absent values read as 0 and cannot be told apart
		 * from a zero that was actually sent.
		 */
		private int inLoca;

		private int lend;
		private String lendGrd;
		private String location;
		private String locationName;

		private String locationProperty;

		private int relegate;

		/**
		 * takeLocation stays null until set, so iterate it only after a null check.
		 */
		private Param[] takeLocation;

		public String getCallNo() {
			return callNo;
		}

		public String getCurrentCircType() {
			return currentCircType;
		}

		public int getInLoca() {
			return inLoca;
		}

		public int getLend() {
			return lend;
		}

		public String getLendGrd() {
			return lendGrd;
		}

		public String getLocation() {
			return location;
		}

		public String getLocationName() {
			return locationName;
		}

		public String getLocationProperty() {
			return locationProperty;
		}

		public int getRelegate() {
			return relegate;
		}

		public Param[] getTakeLocation() {
			return takeLocation;
		}

		public void setCallNo(String callNo) {
			this.callNo = callNo;
		}

		public void setCurrentCircType(String currentCircType) {
			this.currentCircType = currentCircType;
		}

		public void setInLoca(int inLoca) {
			this.inLoca = inLoca;
		}

		public void setLend(int lend) {
			this.lend = lend;
		}

		public void setLendGrd(String lendGrd) {
			this.lendGrd = lendGrd;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setLocationName(String locationName) {
			this.locationName = locationName;
		}

		public void setLocationProperty(String locationProperty) {
			this.locationProperty = locationProperty;
		}

		public void setRelegate(int relegate) {
			this.relegate = relegate;
		}

		public void setTakeLocation(Param[] takeLocation) {
			this.takeLocation = takeLocation;
		}

	}
}
