/*
 * Starts activities with a slide transition chosen per method; every public method goes through
 * start, except the for-result variant, which requires an Activity.
 */
package com.by56.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.by56.app.R;

/**
 * 页面跳转: 按方法名的方向播放切换动画
 */
public class ActivityUtil {

	/** 从右往左进入 */
	public static void goToActivityFromRight2Left(Context context, Class<?> cls) {
		goToActivityFromRight2Left(context, cls, null);
	}

	public static void goToActivityFromRight2Left(Context context, Class<?> cls, Bundle bundle) {
		start(context, cls, bundle, R.anim.in_from_right, R.anim.out_to_left);
	}

	/** 从下往上进入 */
	public static void goToActivityFromBottom2Top(Context context, Class<?> cls) {
		goToActivityFromBottom2Top(context, cls, null);
	}

	public static void goToActivityFromBottom2Top(Context context, Class<?> cls, Bundle bundle) {
		start(context, cls, bundle, R.anim.in_from_bottom, R.anim.out_to_top);
	}

	/** 从下往上进入, bundle 可为空 */
	public static void goToActivityBottom2Top(Context context, Class<?> cls, Bundle bundle) {
		// Same as goToActivityFromBottom2Top with a bundle.
		goToActivityFromBottom2Top(context, cls, bundle);
	}

	/** 从上往下进入 */
	public static void goToActivityFromTop2Bottom(Context context, Class<?> cls) {
		goToActivityFromTop2Bottom(context, cls, null);
	}

	public static void goToActivityFromTop2Bottom(Context context, Class<?> cls, Bundle bundle) {
		start(context, cls, bundle, R.anim.in_from_top, R.anim.out_to_bottom);
	}

	/** 打开 cls 并关闭当前页面, 从上往下退出 */
	public static void finishActivityTop2Bottom(Context context, Class<?> cls, Bundle bundle) {
		// Starts first, then finishes the current page only when the context is an Activity; any
		// other context just launches.
		start(context, cls, bundle, R.anim.in_from_top, R.anim.out_to_bottom);
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	/** 以 requestCode 打开 cls, 结果回到 context 所在的页面 */
	public static void goToActivityForResult(Context context, Class<?> cls, int requestCode) {
		// The cast throws ClassCastException unless context is an Activity, since only an Activity
		// can receive a result.
		Activity activity = (Activity) context;
		activity.startActivityForResult(new Intent(context, cls), requestCode);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private static void start(Context context, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
		Intent intent = new Intent(context, cls);
		// A null bundle adds no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// Transitions can only be overridden on an Activity, and overridePendingTransition must
		// follow startActivity to apply to that launch.
		if (context instanceof Activity) {
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(enterAnim, exitAnim);
		} else {
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK; no
			// transition is set on this path.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
