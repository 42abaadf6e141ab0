/*
 * Process-wide holder. onCreate stores the instance for getInstance, installs CrashHandler and
 * initializes the Universal Image Loader with default settings. The logged-in user and the balance
 * live only in fields, so they are gone when the process ends.
 */
package com.by56.app.base;

import android.app.Application;

import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.UserBean;
import com.by56.app.utils.AppManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 全局 Application: 保存登录用户与账户余额 (仅在内存中), 提供图片加载器
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	/** 登录用户, 未登录为 null */
	private UserBean.User user;

	/** 账户余额, 可为 null */
	private AccountBalanceBean.AccountData balance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 崩溃日志
		new CrashHandler(this);
		// getImageLoader hands out this singleton, so every image call depends on this init having
		// run.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return instance;
	}

	public UserBean.User getCurrentUser() {
		return user;
	}

	public void setUser(UserBean.User user) {
		this.user = user;
	}

	public AccountBalanceBean.AccountData getBalance() {
		return balance;
	}

	public void setBalance(AccountBalanceBean.AccountData balance) {
		this.balance = balance;
	}

	public ImageLoader getImageLoader() {
		return ImageLoader.getInstance();
	}

	/** 关闭全部页面 */
	public void finishActivity() {
		AppManager.getAppManager().finishAllActivity();
	}
}
