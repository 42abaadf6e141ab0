// Stand-in for Umeng's analytics SDK (com.umeng.analytics), an outside service that can't be had here:
// only the members the app calls; it records nothing and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, HashMap<String, String> map) {
	}

	public static void onKillProcess(Context context) {
	}
}
