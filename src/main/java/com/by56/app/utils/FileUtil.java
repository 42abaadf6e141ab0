package com.by56.app.utils;

import android.os.Environment;

/**
 * 文件路径
 */
public class FileUtil {

	/** 日志目录 (崩溃日志 crash.txt 写在这里) */
	public static final String APP_LOG_PATH = Environment.getExternalStorageDirectory() + "/.by56/log";
}
