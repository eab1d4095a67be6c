/*
 * Runs timerAction on a Timer thread after a delay, then has RepeatTimerTask message uiHandler so
 * that RepeatTimerHandler runs uiAction on the thread that built this object. The public
 * constructor always passes a period of 0, so the timer fires once and then cancels itself.
 */
package com.hw.android.opac;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 定时器：在计时线程执行 timerAction，随后在 Handler 所在线程执行 uiAction
 * 
 */
public final class RepeatTimer {

	private long delay;
	long period;
	Timer timer;
	private TimerTask task;
	Runnable timerAction;
	Runnable uiAction;
	/**
	 * Bound to the Looper of the constructing thread, which decides where uiAction runs.
	 */
	Handler uiHandler = new Handler(new RepeatTimerHandler(this));

	public RepeatTimer(Runnable timerAction, Runnable uiAction, long delay) {
		this(timerAction, uiAction, delay, 0);
	}

	private RepeatTimer(Runnable timerAction, Runnable uiAction, long delay, long period) {
		this.timer = new Timer();
		this.task = new RepeatTimerTask(this);
		this.timerAction = timerAction;
		this.uiAction = uiAction;
		this.delay = delay;
		this.period = period;
	}

	/**
	 * Calling start again throws IllegalStateException, because a TimerTask can be scheduled only
	 * once.
	 */
	public void start() {
		if (period == 0) {
			timer.schedule(task, delay);
		} else {
			timer.schedule(task, delay, period);
		}
	}
}
