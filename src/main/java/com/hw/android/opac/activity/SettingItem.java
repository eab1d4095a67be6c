/*
 * Holds one row of SettingActivity's settings list. itemId is the key for the cached row view,
 * title and summary fill its two text views, and an iconRes of 0 means no icon.
 */
package com.hw.android.opac.activity;

final class SettingItem {

	final SettingActivity owner;
	
	int itemId;
	String title;
	String summary;
	int iconRes;

	public SettingItem(final SettingActivity owner,
			final int itemId, final String title, final String summary,
			final int iconRes) {
		super();
		this.owner = owner;
		
		this.itemId = itemId;
		this.title = title;
		this.summary = summary;
		this.iconRes = iconRes;
	}

}
