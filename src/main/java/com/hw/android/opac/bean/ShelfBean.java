/*
 * Carries a list of shelf categories, each with an ID, name, remark and book count, in one array
 * that is set and read through accessors.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**
 * 书架信息封装
 */
public class ShelfBean extends ResultBean {

	public static class Item implements Serializable {
		/**
		 * An int, so it reads as 0 when never set.
		 */
		private int bookCount;// 书籍数量
		private String classId;// 类别ID
		private String className;// 类别名称
		private String classRemark;// 类别备注

		public int getBookCount() {
			return bookCount;
		}

		public String getClassId() {
			return classId;
		}

		public String getClassName() {
			return className;
		}

		public String getClassRemark() {
			return classRemark;
		}

		public void setBookCount(int bookCount) {
			this.bookCount = bookCount;
		}

		public void setClassId(String classId) {
			this.classId = classId;
		}

		public void setClassName(String className) {
			this.className = className;
		}

		public void setClassRemark(String classRemark) {
			this.classRemark = classRemark;
		}

	}

	/**
	 * Null until setShelfList is called; the getter returns the stored array itself.
	 */
	private Item[] shelfList;

	public Item[] getShelfList() {
		return shelfList;
	}

	public void setShelfList(Item[] shelfList) {
		this.shelfList = shelfList;
	}

}
