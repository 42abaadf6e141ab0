/*
 * Installs itself as the process-wide default uncaught-exception handler on construction and keeps
 * the previous handler. On a crash, handleException prints the trace and shows a long toast from a
 * new looper thread. It then appends the time, message and stack frames to crash.txt under
 * FileUtil.APP_LOG_PATH, after which uncaughtException waits three seconds and kills the process.
 */
package com.by56.app.base;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.by56.app.utils.FileUtil;
import com.by56.app.utils.StringUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * The previous handler runs only when handleException returns false; since it returns true on
	 * every path, the else branch is always taken.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	static final String LOG_NAME = "/crash.txt";

	MyApplication application;

	public CrashHandler(MyApplication application) {
		// 获取系统默认的异常处理器
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 把我们自己实现的异常处理器设置为系统默认的异常处理器
		Thread.setDefaultUncaughtExceptionHandler(this);

		// 把该应用程序实例也保存进来
		this.application = application;
	}

	// 当系统中有未被捕获的异常，系统将会自动调用uncaughtException方法
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex) && mDefaultHandler != null) {
			// 如果用户没有处理异常信息，系统默认的异常处理器来对异常信息进行处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// handler里面开启了新线程，因此睡3秒，让该线程有时间执行
				Log.i(LOG_NAME, "exit start");
				Thread.sleep(3000);

				// 结束进程
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(10);
				application.finishActivity();
				Log.i(LOG_NAME, "exit end");
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		// 使用Toast来提示即将退出
		ex.printStackTrace();
		new Thread() {
			@Override
			public void run() {
				// A Toast needs a thread with a Looper, which the crashing thread may lack, so
				// this thread prepares one and loops to display it.
				Looper.prepare();
				Toast.makeText(application.getApplicationContext(), "应用发生异常，即将退出！",
						Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		}.start();
		saveCrashInfoToFile(ex); // 将崩溃log保留
		return true;
	}

	private void saveCrashInfoToFile(Throwable ex) {
		StackTraceElement[] stacks = ex.getStackTrace();
		String errorMsg = ex.getMessage();
		File crashFile = new File(FileUtil.APP_LOG_PATH + LOG_NAME);
		if (!crashFile.getParentFile().exists()) {
			crashFile.getParentFile().mkdirs();
		}
		FileWriter fw = null;
		try {
			// Append mode lets successive crashes pile up in one file, each entry followed by a
			// blank line.
			fw = new FileWriter(crashFile, true);
			String dateTime = StringUtil.currentTime("yyyy-MM-dd kk:mm:ss").toString();
			fw.write(dateTime + "\r\n" + "\r\n");
			fw.write(errorMsg + "\r\n");
			for (int i = 0; i < stacks.length; i++) {
				fw.write(stacks[i].toString() + "\r\n");
			}
			fw.write("\r\n");
			fw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally {
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
