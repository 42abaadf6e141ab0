/*
 * Logs in again with the user object saved in shared preferences under "user_info", through
 * UserService.login. autoLogin does this only when the "isexit_login" flag is unset or false.
 * timeOutAutoLogin skips that check. isTimeOut lets response handlers spot a session timeout in a
 * JSON reply.
 */
package com.by56.app.http;

import android.content.Context;

import com.by56.app.bean.UserInfoBean;
import com.by56.app.service.UserService;
import com.by56.app.utils.SharePrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 超时自动登陆
 */
public class AutoLogin {
	private Context context;
	private MyAsyncHttpClient asyncHttpClient;

	public AutoLogin(Context context) {
		this.context = context;
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
	}

	/**
	 * 未主动退出时，用保存的用户信息再次登陆
	 */
	public void autoLogin() {
		// The default of false means a missing key is treated as "did not log out", so the stored
		// login is replayed.
		boolean isLoginOut = SharePrefUtil.getBoolean(context,
				"isexit_login", false);
		if (!isLoginOut) {
			UserInfoBean userbean = (UserInfoBean) SharePrefUtil.getObj(
					context, "user_info");
			if (userbean != null) {
				UserService userService = new UserService(context);
				userService.login(userbean.username, userbean.password,
						false);
			}
		}
	}

	/**
	 * Unlike autoLogin, this ignores the exit flag. MyTextResponseHandler.onTimeOut calls it.
	 */
	public void timeOutAutoLogin(){
		UserInfoBean userbean = (UserInfoBean) SharePrefUtil.getObj(
				context, "user_info");
		if (userbean != null) {
			UserService userService = new UserService(context);
			userService.login(userbean.username, userbean.password,
					false);
		}
	}

	/**
	 * Returns true only when "ResultCode" is exactly 1, so {"ResultCode":1} gives true and
	 * {"ResultCode":0} gives false. Text that is not JSON, or has no such key, throws a
	 * JSONException, which is caught, and the result is false.
	 */
	public static boolean isTimeOut(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int resultcode = json.getInt("ResultCode");
			if (resultcode == 1) {
				return true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}
}
