package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * Response bean for a preg request: canPreg (false unless set), one Location per copy, and the
 * BookDetailBean.Marc record. Location is also the element type of PreLendApplyBean's books, so
 * both responses share its shape.
 */
public class PregApplyBean extends ResultBean {
	private boolean canPreg;
	private Location[] location;
	private BookDetailBean.Marc marcInfo;

	public Location[] getLocation() {
		return location;
	}

	public BookDetailBean.Marc getMarcInfo() {
		return marcInfo;
	}

	public boolean isCanPreg() {
		return canPreg;
	}

	public void setCanPreg(boolean canPreg) {
		this.canPreg = canPreg;
	}

	public void setLocation(Location[] location) {
		this.location = location;
	}

	public void setMarcInfo(BookDetailBean.Marc marcInfo) {
		this.marcInfo = marcInfo;
	}

	/**
	 * Serializable with the serial warning suppressed, so no serialVersionUID is declared; Java
	 * derives one from the class shape, and adding or removing a field makes earlier serialized
	 * Location objects fail to deserialize.
	 */
	@SuppressWarnings("serial")
	public static class Location implements Serializable{
		private String callNo;
		private String currentCircType;

		/**
		 * inLoca and lend are ints, so a missing value reads as 0 rather than null, and that 0
		 * cannot be told apart from an explicit zero.
		 */
		private int inLoca;
		private int lend;

		private String lendGrd;

		private String location;

		private String locationName;

		private String locationProperty;
		/**
		 * takeLocation holds Param entries and stays null until setTakeLocation is called, so
		 * callers must check it before iterating.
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

		public void setTakeLocation(Param[] takeLocation) {
			this.takeLocation = takeLocation;
		}

	}

}
