/*
 * Implements MarcRecNoProvider by returning the marcRecNo passed to its constructor; with no
 * setter, that value stays fixed for the object's life.
 */
package com.hw.android.opac.bean;

public class MarcRecNoProviderImpl implements MarcRecNoProvider {
	private String marcRecNo;

	public MarcRecNoProviderImpl(String marcRecNo) {
		super();
		this.marcRecNo = marcRecNo;
	}

	@Override
	public String getMarcRecNo() {
		return marcRecNo;
	}

}
