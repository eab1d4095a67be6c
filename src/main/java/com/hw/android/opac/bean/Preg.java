/*
 * Flat record of one preg entry, with snake_case fields and plain accessors, all values held as
 * unparsed strings; it implements MarcRecNoProvider by exposing marc_rec_no.
 */
package com.hw.android.opac.bean;

public class Preg implements MarcRecNoProvider {
	private String marc_rec_no;
	private String title;
	private String author;
	private String call_no;
	private String location_code;
	private String location;
	private String status;
	/**
	 * preg_date and preg_end_date are raw strings; nothing here checks their format or that the
	 * end comes after the start.
	 */
	private String preg_date;
	private String preg_end_date;

	public String getAuthor() {
		return author;
	}

	public String getCall_no() {
		return call_no;
	}

	public String getLocation() {
		return location;
	}

	public String getLocation_code() {
		return location_code;
	}

	/**
	 * getMarcRecNo and getMarc_rec_no both read the marc_rec_no field, so a call to setMarc_rec_no
	 * changes what the interface method returns.
	 */
	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}
	
	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public String getPreg_date() {
		return preg_date;
	}

	public String getPreg_end_date() {
		return preg_end_date;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCall_no(String call_no) {
		this.call_no = call_no;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLocation_code(String location_code) {
		this.location_code = location_code;
	}

	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}

	public void setPreg_date(String preg_date) {
		this.preg_date = preg_date;
	}

	public void setPreg_end_date(String preg_end_date) {
		this.preg_end_date = preg_end_date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
