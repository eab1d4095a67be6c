/*
 * Response bean wrapping a single ReaderInfo holder, which is null until setInfo is called.
 * ReaderInfo is a flat Serializable class in which every field, including counts, dates and flags,
 * is a String with a plain getter and setter. Nothing here parses, validates or relates the values
 * to one another.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

public class ReaderInfoBean extends ResultBean {
	
	private ReaderInfo info;

	public ReaderInfo getInfo() {
		return info;
	}

	public void setInfo(ReaderInfo info) {
		this.info = info;
	}
	
	/**
	 * The serial suppression means no serialVersionUID is declared, so Java computes one from the
	 * class shape; adding, removing or retyping a field makes previously serialized ReaderInfo
	 * objects fail to deserialize.
	 */
	@SuppressWarnings({ "serial", "unused" })
	static public class ReaderInfo implements Serializable {
		
		private String name;
		private String address;
		// bgnDate, endDate, operDate and sysDate are unparsed strings, and no ordering between
		// bgnDate and endDate is enforced.
		private String bgnDate;
		// charge, deposit and maxDebt are Strings, so any arithmetic on them needs parsing first;
		// a null or non-numeric value makes Integer.parseInt or new BigDecimal throw
		// NumberFormatException.
		private String charge;
		private String chkValidityPeriod;
		// Flag fields such as debtFlag, redrFlag, certFlag and voltFlag are plain Strings; this
		// class neither defines nor checks their allowed values.
		private String debtFlag;
		private String deposit;
		private String dept;
		private String email;
		private String endDate;
		private String lendGrd;
		private String maxDebt;
		private String maxLendQty; //借阅总册数
		private String maxReleDays;
		private String maxReleQty;
		private String postcode;
		private String redrCertId;
		private String redrFlag;
		private String redrTypeCode;
		private String redrTypeName;
		private String tele;
		
		private String certFlag;
		// certId and redrCertId are separate fields, and nothing here keeps them equal.
		private String certId;
		private String operDate;
		private String password;
		private String sysDate;
		private String voltFlag;
		private String rDepId;
		// Both quantity fields are Strings, so working out how many more may be borrowed means
		// parsing them: Integer.parseInt("10") - Integer.parseInt("3") gives 7, while a null or
		// blank value throws NumberFormatException.
		private String totalLendQty; //已借总册数
		
		public String getAddress() {
			return address;
		}
		public String getBgnDate() {
			return bgnDate;
		}
		public String getCertFlag() {
			return certFlag;
		}
		public String getCertId() {
			return certId;
		}
		public String getCharge() {
			return charge;
		}
		public String getChkValidityPeriod() {
			return chkValidityPeriod;
		}
		public String getDebtFlag() {
			return debtFlag;
		}
		public String getDeposit() {
			return deposit;
		}
		public String getDept() {
			return dept;
		}
		public String getEmail() {
			return email;
		}
		public String getEndDate() {
			return endDate;
		}
		public String getLendGrd() {
			return lendGrd;
		}
		public String getMaxDebt() {
			return maxDebt;
		}
		public String getMaxLendQty() {
			return maxLendQty;
		}
		public String getMaxReleDays() {
			return maxReleDays;
		}
		public String getMaxReleQty() {
			return maxReleQty;
		}
		public String getName() {
			return name;
		}
		public String getOperDate() {
			return operDate;
		}
		public String getPassword() {
			return password;
		}
		public String getPostcode() {
			return postcode;
		}
		public String getRedrCertId() {
			return redrCertId;
		}
		public String getRedrFlag() {
			return redrFlag;
		}
		public String getRedrTypeCode() {
			return redrTypeCode;
		}
		public String getRedrTypeName() {
			return redrTypeName;
		}
		public String getSysDate() {
			return sysDate;
		}
		public String getTele() {
			return tele;
		}
		public String getTotalLendQty() {
			return totalLendQty;
		}
		public String getVoltFlag() {
			return voltFlag;
		}
		// The accessors keep rDepId's lowercase r, as getrDepId and setrDepId. Under JavaBeans
		// decapitalization these map to the property rDepId, whereas renaming them to getRDepId
		// would give the property RDepId.
		public String getrDepId() {
			return rDepId;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public void setBgnDate(String bgnDate) {
			this.bgnDate = bgnDate;
		}
		public void setCertFlag(String certFlag) {
			this.certFlag = certFlag;
		}
		public void setCertId(String certId) {
			this.certId = certId;
		}
		public void setCharge(String charge) {
			this.charge = charge;
		}
		public void setChkValidityPeriod(String chkValidityPeriod) {
			this.chkValidityPeriod = chkValidityPeriod;
		}
		public void setDebtFlag(String debtFlag) {
			this.debtFlag = debtFlag;
		}
		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}
		public void setDept(String dept) {
			this.dept = dept;
		}
		public void setEmail(String email) {
			this.email = email;
		}
		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}
		public void setLendGrd(String lendGrd) {
			this.lendGrd = lendGrd;
		}
		public void setMaxDebt(String maxDebt) {
			this.maxDebt = maxDebt;
		}
		public void setMaxLendQty(String maxLendQty) {
			this.maxLendQty = maxLendQty;
		}
		public void setMaxReleDays(String maxReleDays) {
			this.maxReleDays = maxReleDays;
		}
		public void setMaxReleQty(String maxReleQty) {
			this.maxReleQty = maxReleQty;
		}
		public void setName(String name) {
			this.name = name;
		}
		public void setOperDate(String operDate) {
			this.operDate = operDate;
		}
		public void setPassword(String password) {
			this.password = password;
		}
		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}
		public void setRedrCertId(String redrCertId) {
			this.redrCertId = redrCertId;
		}
		public void setRedrFlag(String redrFlag) {
			this.redrFlag = redrFlag;
		}
		public void setRedrTypeCode(String redrTypeCode) {
			this.redrTypeCode = redrTypeCode;
		}
		public void setRedrTypeName(String redrTypeName) {
			this.redrTypeName = redrTypeName;
		}
		public void setSysDate(String sysDate) {
			this.sysDate = sysDate;
		}
		public void setTele(String tele) {
			this.tele = tele;
		}
		public void setTotalLendQty(String totalLendQty) {
			this.totalLendQty = totalLendQty;
		}
		public void setVoltFlag(String voltFlag) {
			this.voltFlag = voltFlag;
		}
		public void setrDepId(String rDepId) {
			this.rDepId = rDepId;
		}
	}
}
