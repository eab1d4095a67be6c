/*
 * Singleton that polls for new messages and posts a status-bar notification. startPolling builds a
 * Handler on the calling thread and a Timer whose PushTimerTask fires after one second and then
 * every hour. Each tick goes through PushCheckHandler and PushResultCallback and can end in
 * showNotification.
 */
package com.hw.android.opac;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.hw.android.opac.activity.MyLibActivity;
import com.hw.android.opac.bean.PushInfoBean;

import java.util.Timer;

/**
 * @description 推送管理类
 * 
 */
public final class PushManager {

	private Timer timer;
	/**
	 * Captured when the class initialises, so AppContext.instance must exist before INSTANCE is
	 * first used.
	 */
	Context context = AppContext.instance;
	public static PushManager INSTANCE = new PushManager();
	Handler handler;

	/**
	 * 私有构造
	 */
	private PushManager() {

	}

	/**
	 * 显示新消息通知
	 */
	void showNotification(PushInfoBean pushInfo) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification nt = new Notification();
		// For a count of 3 this gives "您有3条新消息".
		String titleMsg = "您有" + pushInfo.getCount() + "条新消息";
		nt.icon = R.drawable.logo;
		nt.tickerText = titleMsg;
		nt.when = System.currentTimeMillis();
		nt.defaults = Notification.DEFAULT_SOUND;
		// FLAG_AUTO_CANCEL 该通知能被状态栏的清除按钮给清除掉
		nt.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context, MyLibActivity.class);
		intent.putExtra("data", pushInfo.getMsg());
		// PUSH_REQUEST_TYPE is passed under the "requestType" key, and MyLibActivity reads it from there.
		intent.putExtra("requestType", AppContext.PUSH_REQUEST_TYPE);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// with the latest message.
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		nt.setLatestEventInfo(context, pushInfo.getCount() + "条新消息", pushInfo.getMsg(), pending);
		// A fixed id means each new notification replaces the one still shown.
		mNotificationManager.notify(123, nt);
	}

	/**
	 * 开始定时轮询
	 */
	public void startPolling() {
		UserBean user = AppContext.instance.getUserState();
		/* 如果用户已经登陆,才进行轮询 */
		if (user.hasUrl()) {
			if (handler == null) {
				// Created once and kept across stop and restart; it binds to the Looper of the
				// thread that first calls startPolling.
				handler = new Handler(new PushCheckHandler(this));
			}
			timer = new Timer();
			// 每一个小时提醒一次
			timer.schedule(new PushTimerTask(this), 1 * 1000, 60 * 60 * 1000);
		}
	}

	/**
	 * 取消定时任务
	 */
	public void stopPolling() {
		// Does nothing when polling never started or was already stopped.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
