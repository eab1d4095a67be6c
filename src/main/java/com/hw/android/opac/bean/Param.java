package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 代码与名称参数，按代码排序
 */
@SuppressWarnings("rawtypes")
public class Param implements Serializable, Comparable {
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Raw Comparable, since LibLstBean.Lib overrides compareTo(Object).
	 */
	@Override
	public int compareTo(Object o) {
		// Orders by code alone in String order, e.g. "10" before "9"; a null code on either side
		// throws.
		return code.compareTo(((Param) o).getCode());
	}

	/**
	 * The spinners show each Param through its toString.
	 */
	@Override
	public String toString() {
		return name;
	}
}
