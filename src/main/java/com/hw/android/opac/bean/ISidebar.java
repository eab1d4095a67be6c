/*
 * Implementers return a single String from getLetter; nothing here limits its length or case.
 */
package com.hw.android.opac.bean;

/**侧边栏*/
public interface ISidebar {
	String getLetter();
}
