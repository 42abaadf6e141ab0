/*
 * Background service that sets hasNet on creation. On each connectivity broadcast it checks again
 * through NetStateUtil and posts a NetEvent on the default EventBus only when the state differs
 * from hasNet. The receiver is registered in onCreate and unregistered in onDestroy. START_STICKY
 * asks the system to restart the service if it is killed.
 */
package com.by56.app.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.by56.app.event.NetEvent;
import com.by56.app.http.NetStateUtil;
import com.by56.app.utils.LogUtils;

import de.greenrobot.event.EventBus;

/**
 * 监听网络连接; 状态变化时 (仅在变化时) 发出 NetEvent
 */
public class ListenNetStateService extends Service {

	/** 最近一次的网络状态 */
	private boolean hasNet;

	private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			checkNetState();
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		// Setting the state here means a broadcast reporting the same state as at start posts
		// nothing.
		hasNet = NetStateUtil.isNetworkAvailable(this) != 0;
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	void checkNetState() {
		boolean now = NetStateUtil.isNetworkAvailable(this) != 0;
		if (now != hasNet) {
			hasNet = now;
			LogUtils.d("网络状态变化: " + now);
			EventBus.getDefault().post(new NetEvent(now));
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(netReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
