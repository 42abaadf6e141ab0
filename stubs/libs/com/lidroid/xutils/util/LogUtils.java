// Stand-in for the xUtils log helper (the library can't be had): own code written from the callers.
// d(String) writes a debug line tagged with the calling class.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	private LogUtils() {
	}

	public static void d(String content) {
		Log.d(callerTag(), content == null ? "null" : content);
	}

	/** 调用者的类名, 如 "PacketRecipientInfoFrag" */
	private static String callerTag() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		if (trace.length > 2) {
			String name = trace[2].getClassName();
			return name.substring(name.lastIndexOf('.') + 1);
		}
		return "LogUtils";
	}
}
