/*
 * Response bean listing preg entries as Item objects with camelCase fields; pregList is null until
 * setPregList is called.
 */
package com.hw.android.opac.bean;

public class PregBean extends ResultBean {

	private Item[] pregList;

	public Item[] getPregList() {
		return pregList;
	}

	public void setPregList(Item[] pregList) {
		this.pregList = pregList;
	}

	/**
	 * Item carries the same values as Preg plus takeLocation and canPregCancel. It declares
	 * getMarcRecNo without implementing MarcRecNoProvider, so it cannot be passed where that
	 * interface is expected, and it is not Serializable.
	 */
	public static class Item {
		private String marcRecNo;
		private String title;
		private String author;
		private String callNo;
		private String locationCode;
		private String location;
		private String status;
		/**
		 * pregDate and pregEndDate are kept as raw strings, with no parsing and no check on their
		 * order.
		 */
		private String pregDate;
		private String pregEndDate;
		private String takeLocation;
		/**
		 * canPregCancel is a String rather than a boolean, so callers must test its text; this
		 * class gives it no meaning, and a missing value is null.
		 */
		private String canPregCancel;

		public String getAuthor() {
			return author;
		}

		public String getCallNo() {
			return callNo;
		}

		public String getCanPregCancel() {
			return canPregCancel;
		}

		public String getLocation() {
			return location;
		}

		public String getLocationCode() {
			return locationCode;
		}

		public String getMarcRecNo() {
			return marcRecNo;
		}

		public String getPregDate() {
			return pregDate;
		}

		public String getPregEndDate() {
			return pregEndDate;
		}

		public String getStatus() {
			return status;
		}

		public String getTakeLocation() {
			return takeLocation;
		}

		public String getTitle() {
			return title;
		}

		public void setAuthor(String author) {
			this.author = author;
		}

		public void setCallNo(String callNo) {
			this.callNo = callNo;
		}

		public void setCanPregCancel(String canPregCancel) {
			this.canPregCancel = canPregCancel;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setLocationCode(String locationCode) {
			this.locationCode = locationCode;
		}

		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}

		public void setPregDate(String pregDate) {
			this.pregDate = pregDate;
		}

		public void setPregEndDate(String pregEndDate) {
			this.pregEndDate = pregEndDate;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTakeLocation(String takeLocation) {
			this.takeLocation = takeLocation;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
