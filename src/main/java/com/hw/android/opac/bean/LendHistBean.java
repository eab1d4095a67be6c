/*
 * One page of lend history: a LendHist array with page and total counts. LendHist names its fields
 * in upper snake case, and its accessors copy those names, so getBAR_CODE maps to the property
 * BAR_CODE. Compared with LendBean.Item, it has no renewTimes, today or call number.
 */
package com.hw.android.opac.bean;

import java.io.Serializable;

/**借阅历史册数*/
public class LendHistBean extends ResultBean {
	private LendHist[] books;
	private int page;
	private int total;
	public LendHist[] getBooks() {
		return books;
	}
	public int getPage() {
		return page;
	}
	public int getTotal() {
		return total;
	}
	public void setBooks(LendHist[] books) {
		this.books = books;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setTotal(int total) {
		this.total = total;
	}

	/**借阅历史记录*/
	public static class LendHist implements Serializable{
		private String BAR_CODE;
		private String LEND_DATE;
		private String LOCATION_NAME;
		private String MARC_REC_NO;
		private String M_AUTHOR;
		private String M_TITLE;
		private String NORM_RET_DATE;
		private int NUM;
		public String getBAR_CODE() {
			return BAR_CODE;
		}
		public String getLEND_DATE() {
			return LEND_DATE;
		}
		public String getLOCATION_NAME() {
			return LOCATION_NAME;
		}
		public String getMARC_REC_NO() {
			return MARC_REC_NO;
		}
		public String getM_AUTHOR() {
			return M_AUTHOR;
		}
		public String getM_TITLE() {
			return M_TITLE;
		}
		public String getNORM_RET_DATE() {
			return NORM_RET_DATE;
		}
		public int getNUM() {
			return NUM;
		}
		/**
		 * The parameter differs from the field only in case, and Java is case-sensitive, so the
		 * bare assignment reaches the field. Renaming the parameter to BAR_CODE would turn it into
		 * a self-assignment and leave the field unset; the same holds for every setter below.
		 */
		public void setBAR_CODE(String bAR_CODE) {
			BAR_CODE = bAR_CODE;
		}
		public void setLEND_DATE(String lEND_DATE) {
			LEND_DATE = lEND_DATE;
		}
		public void setLOCATION_NAME(String lOCATION_NAME) {
			LOCATION_NAME = lOCATION_NAME;
		}
		public void setMARC_REC_NO(String mARC_REC_NO) {
			MARC_REC_NO = mARC_REC_NO;
		}
		public void setM_AUTHOR(String m_AUTHOR) {
			M_AUTHOR = m_AUTHOR;
		}
		public void setM_TITLE(String m_TITLE) {
			M_TITLE = m_TITLE;
		}
		public void setNORM_RET_DATE(String nORM_RET_DATE) {
			NORM_RET_DATE = nORM_RET_DATE;
		}
		public void setNUM(int nUM) {
			NUM = nUM;
		}
	}
}
