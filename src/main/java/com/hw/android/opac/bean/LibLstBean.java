/*
 * Response bean holding an array of Lib entries, each a Param with a letter string that Lib
 * objects sort by.
 */
package com.hw.android.opac.bean;

public class LibLstBean extends ResultBean {

	public Lib[] libs;

	public Lib[] getLibs() {
		return libs;
	}

	public void setLibs(Lib[] libs) {
		this.libs = libs;
	}

	@SuppressWarnings({ "serial" })
	public static class Lib extends Param implements ISidebar, Comparable {
		private String letter;

		// Compares by letter alone; the argument must be a Lib or a ClassCastException follows,
		// and a null letter on this object throws NullPointerException.
		@Override
		public int compareTo(Object o) {
			return letter.compareTo(((Lib) o).getLetter());
		}

		@Override
		public String getLetter() {
			return letter;
		}

		public void setLetter(String letter) {
			this.letter = letter;
		}
	}
}
