/*
 * Holds a version-check result: a status, a url with its fileLength, a schoolName, and four string
 * codes for the status.
 */
package com.hw.android.opac.bean;

public class CheckParamBean extends ResultBean {
	/**
	 * status is a String, so compare it to these codes with equals, not ==; an unset status is
	 * null and matches none of them.
	 */
	public static final String STATUS_VERSION_HIGH = "1";
	public static final String STATUS_VERSION_LOWER = "0";
	public static final String STATUS_VERSION_NORMAL = "3";
	public static final String STATUS_VERSION_UPDATE = "2";

	private int fileLength;
	private String schoolName;
	private String status;
	private String url;
	public int getFileLength() {
		return fileLength;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public String getStatus() {
		return status;
	}
	public String getUrl() {
		return url;
	}
	public void setFileLength(int fileLength) {
		this.fileLength = fileLength;
	}
	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
