/*
 * Reads the app's version name from the package manager, falling back to an empty string.
 */
package com.by56.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息。
 */
public class AppHelper {

	/** 版本名, 如 "1.0"; 取不到时为 "" */
	public static String getAppVersion(Context context) {
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName may be null when the manifest declares none.
			return versionName == null ? "" : versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
