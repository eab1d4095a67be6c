/*
 * Flat record of one preg arrival, with snake_case string fields and plain accessors; it
 * implements MarcRecNoProvider by exposing marc_rec_no. In place of Preg's location_code and preg
 * dates it carries take_location, preg_arri_date and keep_end_date.
 */
package com.hw.android.opac.bean;

public class PregArri implements MarcRecNoProvider {
	private String marc_rec_no;
	private String title;
	private String author;
	private String call_no;
	private String take_location;
	private String location;
	private String status;
	/**
	 * Both date fields are unparsed strings, so any comparison or arithmetic on them requires the
	 * caller to parse them first.
	 */
	private String preg_arri_date;
	private String keep_end_date;

	public String getAuthor() {
		return author;
	}

	public String getCall_no() {
		return call_no;
	}

	public String getKeep_end_date() {
		return keep_end_date;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * getMarcRecNo and getMarc_rec_no return the same field, so both reflect the most recent
	 * setMarc_rec_no call.
	 */
	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}

	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public String getPreg_arri_date() {
		return preg_arri_date;
	}

	public String getStatus() {
		return status;
	}

	public String getTake_location() {
		return take_location;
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

	public void setKeep_end_date(String keep_end_date) {
		this.keep_end_date = keep_end_date;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}

	public void setPreg_arri_date(String preg_arri_date) {
		this.preg_arri_date = preg_arri_date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTake_location(String take_location) {
		this.take_location = take_location;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
