/*
 * Serializable summary of one bibliographic record: record number, title, author, publisher,
 * publication year, ISBN and call number. There are no setters or constructor arguments, so
 * nothing here assigns the fields.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 书目基本信息
 */
public class SimpleMarc implements Serializable {
	private String marcRecNo;
	private String title;
	private String author;
	private String publisher;
	private String pubYear;
	private String isbn;
	private String callNo;

	public String getMarcRecNo() {
		return marcRecNo;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPubYear() {
		return pubYear;
	}

	public String getIsbn() {
		return isbn;
	}

	public String getCallNo() {
		return callNo;
	}
}
