/*
 * One lend record with snake_case String fields and matching accessors. It satisfies
 * MarcRecNoProvider through getMarcRecNo, which returns the same marc_rec_no field as
 * getMarc_rec_no.
 */
package com.hw.android.opac.bean;

/**借阅记录*/
public class Lend implements MarcRecNoProvider {
	private String author;
	private String barcode;
	private String call_no;
	/**
	 * lend_date and norm_ret_date are kept as raw strings, so any date comparison must parse them
	 * first.
	 */
	private String lend_date;
	private String location;
	private String marc_rec_no;
	private String norm_ret_date;
	private String title;

	public String getAuthor() {
		return author;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getCall_no() {
		return call_no;
	}

	public String getLend_date() {
		return lend_date;
	}

	public String getLocation() {
		return location;
	}

	/**
	 * Both this method and getMarc_rec_no read marc_rec_no, so setMarc_rec_no is the only way to
	 * change what either returns.
	 */
	@Override
	public String getMarcRecNo() {
		return marc_rec_no;
	}

	public String getMarc_rec_no() {
		return marc_rec_no;
	}

	public String getNorm_ret_date() {
		return norm_ret_date;
	}

	public String getTitle() {
		return title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setCall_no(String call_no) {
		this.call_no = call_no;
	}

	public void setLend_date(String lend_date) {
		this.lend_date = lend_date;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMarc_rec_no(String marc_rec_no) {
		this.marc_rec_no = marc_rec_no;
	}

	public void setNorm_ret_date(String norm_ret_date) {
		this.norm_ret_date = norm_ret_date;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
