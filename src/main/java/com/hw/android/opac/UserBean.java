package com.hw.android.opac;

import com.hw.util.StringUtil;

import java.io.Serializable;

/**
 * Fields default to empty strings, except id, which stays null until set, and version, which
 * starts at "1".
 */
public final class UserBean implements Serializable {
	/**
	 * 姓名
	 */
	private String name = "";

	/**
	 * 电子邮箱
	 */
	private String email = "";

	/**
	 * 进度
	 */
	private int progress = 0;

	/**
	 * 类型
	 */
	private String type = "";

	/**
	 * 链接
	 */
	private String url = "";

	/**
	 * 版本
	 */
	private String version = "1";

	/**
	 * 头像图片的地址
	 */
	private String avatar = "";

	/**
	 * 是否已验证
	 */
	private boolean verified = false;
	private String id;

	/**
	 * @param progress
	 *            the progress to set
	 */
	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return true if the url is not empty
	 */
	public boolean hasUrl() {
		// A non-empty url is treated as logged in, and push polling is gated on it.
		return !StringUtil.isEmpty(url);
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
}
