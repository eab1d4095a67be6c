/*
 * Runs a stored task when a dialog's positive button is clicked. Other buttons and a null task do
 * nothing, which lets showTitledMessage pass a null callback.
 */
package com.hw.android.opac.component;

import android.content.DialogInterface;

/**
 * 点击一个执行runnable任务的监听器
 */
final class RunnableClickListener implements DialogInterface.OnClickListener {
	/**
	 * 点击后执行的动作
	 */
	private final Runnable actionTask;

	RunnableClickListener(final Runnable task) {
		this.actionTask = task;
	}

	@Override
	public final void onClick(final DialogInterface dlg, final int which) {
		if (which == DialogInterface.BUTTON_POSITIVE && actionTask != null) {
			actionTask.run();
		}
	}
}
