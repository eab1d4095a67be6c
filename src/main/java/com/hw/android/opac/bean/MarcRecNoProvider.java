/*
 * Contract with a single getter returning a marcRecNo string; Preg, PregArri and
 * MarcRecNoProviderImpl implement it.
 */
package com.hw.android.opac.bean;

public interface MarcRecNoProvider {
	public String getMarcRecNo();
}
