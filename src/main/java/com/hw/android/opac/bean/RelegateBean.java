/*
 * Response bean listing relegate entries as Item objects; itemList is null until setItemList is
 * called.
 */
package com.hw.android.opac.bean;

public class RelegateBean extends ResultBean {

	private Item[] itemList;

	public Item[] getItemList() {
		return itemList;
	}

	public void setItemList(Item[] itemList) {
		this.itemList = itemList;
	}

	/**
	 * Item exposes getMarcRecNo but does not implement MarcRecNoProvider and is not Serializable,
	 * so it cannot be passed where either type is required.
	 */
	public static class Item {
		/**
		 * The title and author fields carry an m prefix, and their accessors keep it as getmTitle
		 * and getmAuthor. JavaBeans decapitalization maps these to the properties mTitle and
		 * mAuthor, so renaming the accessors alone changes the property names.
		 */
		private String mTitle;
		private String mAuthor;
		private String marcRecNo;
		private String locationName;
		private String location;
		private String callNo;
		private String status;
		/**
		 * status and statusFlag are separate Strings, and canReleCancel is a String rather than a
		 * boolean; this class assigns none of them a meaning.
		 */
		private String statusFlag;
		private String relegateDate;
		private String relegateEndDate;
		private String canReleCancel;

		public String getCallNo() {
			return callNo;
		}

		public String getCanReleCancel() {
			return canReleCancel;
		}

		public String getLocation() {
			return location;
		}

		public String getLocationName() {
			return locationName;
		}

		public String getMarcRecNo() {
			return marcRecNo;
		}

		public String getRelegateDate() {
			return relegateDate;
		}

		public String getRelegateEndDate() {
			return relegateEndDate;
		}

		public String getStatus() {
			return status;
		}

		public String getStatusFlag() {
			return statusFlag;
		}

		public String getmAuthor() {
			return mAuthor;
		}

		public String getmTitle() {
			return mTitle;
		}

		public void setCallNo(String callNo) {
			this.callNo = callNo;
		}

		public void setCanReleCancel(String canReleCancel) {
			this.canReleCancel = canReleCancel;
		}

		public void setLocation(String location) {
			this.location = location;
		}

		public void setLocationName(String locationName) {
			this.locationName = locationName;
		}

		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}

		public void setRelegateDate(String relegateDate) {
			this.relegateDate = relegateDate;
		}

		public void setRelegateEndDate(String relegateEndDate) {
			this.relegateEndDate = relegateEndDate;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setStatusFlag(String statusFlag) {
			this.statusFlag = statusFlag;
		}

		public void setmAuthor(String mAuthor) {
			this.mAuthor = mAuthor;
		}

		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}

	}

}
