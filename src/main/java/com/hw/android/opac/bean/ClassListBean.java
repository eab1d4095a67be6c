/*
 * Carries two Param arrays, clsList and clsMap, of the same element type; each is null until set,
 * and nothing relates one to the other.
 */
package com.hw.android.opac.bean;

/**图书分类数据类*/
public class ClassListBean extends ResultBean {
	private Param[] clsList;
	private Param[] clsMap;
	public Param[] getClsList() {
		return clsList;
	}
	public Param[] getClsMap() {
		return clsMap;
	}
	public void setClsList(Param[] clsList) {
		this.clsList = clsList;
	}
	public void setClsMap(Param[] clsMap) {
		this.clsMap = clsMap;
	}
}
