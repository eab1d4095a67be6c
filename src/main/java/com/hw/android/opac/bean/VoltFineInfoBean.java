/*
 * Holds two separate lists for one response. Fine entries tie a record number and title to lend,
 * due and return dates, a location and a float amount; Volt entries carry a name, two dates, an
 * amount string and a remark. The arrays are set and read independently, and nothing here links a
 * Volt entry to a Fine entry.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

public class VoltFineInfoBean extends ResultBean {


	/**
	 * Dates are plain strings, so comparing lendDate, normRetDate and retDate needs parsing by the
	 * caller.
	 */
	public static class Fine implements Serializable {
		/**
		 * A float, so it reads 0.0 when never set.
		 */
		private float fineAmt;
		private String lendDate;
		private String locationName;
		private String marcRecNo;
		private String normRetDate;
		private String retDate;
		private String mTitle;

		public float getFineAmt() {
			return fineAmt;
		}

		public String getLendDate() {
			return lendDate;
		}

		public String getLocationName() {
			return locationName;
		}

		public String getMarcRecNo() {
			return marcRecNo;
		}

		public String getNormRetDate() {
			return normRetDate;
		}

		public String getRetDate() {
			return retDate;
		}

		public String getmTitle() {
			return mTitle;
		}

		public void setFineAmt(float fineAmt) {
			this.fineAmt = fineAmt;
		}

		public void setLendDate(String lendDate) {
			this.lendDate = lendDate;
		}

		public void setLocationName(String locationName) {
			this.locationName = locationName;
		}

		public void setMarcRecNo(String marcRecNo) {
			this.marcRecNo = marcRecNo;
		}

		public void setNormRetDate(String normRetDate) {
			this.normRetDate = normRetDate;
		}

		public void setRetDate(String retDate) {
			this.retDate = retDate;
		}

		public void setmTitle(String mTitle) {
			this.mTitle = mTitle;
		}

	}
	
	
	public static class Volt implements Serializable {

		private String frozEndDate;
		private String punishDate;
		/**
		 * Unlike Fine.fineAmt this amount is a String, so adding it to fine amounts needs parsing
		 * first.
		 */
		private String realFineAmt;
		private String remark;
		private String voltName;

		public String getFrozEndDate() {
			return frozEndDate;
		}

		public String getPunishDate() {
			return punishDate;
		}

		public String getRealFineAmt() {
			return realFineAmt;
		}

		public String getRemark() {
			return remark;
		}

		public String getVoltName() {
			return voltName;
		}

		public void setFrozEndDate(String frozEndDate) {
			this.frozEndDate = frozEndDate;
		}

		public void setPunishDate(String punishDate) {
			this.punishDate = punishDate;
		}

		public void setRealFineAmt(String realFineAmt) {
			this.realFineAmt = realFineAmt;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setVoltName(String voltName) {
			this.voltName = voltName;
		}

	}
	/**
	 * Both arrays stay null until their setters run, and the getters return the stored references
	 * rather than copies.
	 */
	private Fine[] fineList;
	private Volt[] voltList;
	
	public Fine[] getFineList() {
		return fineList;
	}

	public Volt[] getVoltList() {
		return voltList;
	}

	public void setFineList(Fine[] fineList) {
		this.fineList = fineList;
	}

	public void setVoltList(Volt[] voltList) {
		this.voltList = voltList;
	}

}
