/*
 * Holds one notice-board response: an array of notice items plus two boolean flags, each set and
 * read through plain accessors alongside whatever ResultBean carries.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 信息公告栏封装类
 */
public class SelfBean extends ResultBean {

	/**
	 * One notice, with every field a String, the publish time included, so no date parsing happens
	 * here; it implements Serializable, so an item can be written out on its own.
	 */
	public static class Item implements Serializable {
		private String content;// 公告内容
		private String infoType;// 公告类别
		private String link;// 公告链接信息
		private String newsId;// ID
		private String pubTime;// 公告发布时间
		private String title;// 公告标题

		public String getContent() {
			return content;
		}

		public String getInfoType() {
			return infoType;
		}

		public String getLink() {
			return link;
		}

		public String getNewsId() {
			return newsId;
		}

		public String getPubTime() {
			return pubTime;
		}

		public String getTitle() {
			return title;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setInfoType(String infoType) {
			this.infoType = infoType;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setNewsId(String newsId) {
			this.newsId = newsId;
		}

		public void setPubTime(String pubTime) {
			this.pubTime = pubTime;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	/**
	 * The getter returns this same array reference, not a copy, so changes made through it show up
	 * here; it stays null until setData is called.
	 */
	private Item[] data;
	private boolean link;// 是否链接
	private boolean local;// 是否本地公告

	public Item[] getData() {
		return data;
	}

	public boolean isLink() {
		return link;
	}

	public boolean isLocal() {
		return local;
	}

	public void setData(Item[] data) {
		this.data = data;
	}

	public void setLink(boolean link) {
		this.link = link;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

}
