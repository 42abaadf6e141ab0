/*
 * Keeps one process-wide stack of open activities so pages can be closed one by one, from the top,
 * or all at once.
 */
package com.by56.app.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理: 每个页面创建时入栈, 关闭时出栈
 */
public class AppManager {

	private static AppManager instance;

	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/**
	 * Lazily creates the single instance; synchronized so two threads cannot each create one.
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	/** 页面入栈 */
	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 关闭栈顶（最后加入的）页面 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			finishActivity(activityStack.lastElement());
		}
	}

	/** 移出并关闭指定页面; 已在关闭中或不在栈中的页面不再处理 */
	public void finishActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		activityStack.remove(activity);
		// Skipping already-finishing pages avoids a second finish call.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}

	/** 关闭栈中全部页面 */
	public void finishAllActivity() {
		// Iterates over a copy because finishActivity removes from activityStack during the loop,
		// which would otherwise throw ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			finishActivity(activity);
		}
		activityStack.clear();
	}

	/** 退出应用: 关闭全部页面 */
	public void AppExit(Context context) {
		finishAllActivity();
	}
}
