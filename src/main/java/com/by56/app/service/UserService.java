/*
 * Wraps the server's user and account endpoints. Each public method builds a URL with URLUtils,
 * sends it through the shared MyAsyncHttpClient, and parses the text reply with GsonUtil inside a
 * response handler. Results reach the UI as EventBus posts (UserEvent, BalanceEvent, BaseEvent,
 * ExitLoginEvent) or as toasts, so callers get nothing back directly and must subscribe to the
 * matching events. A successful login saves the phone number and credentials to shared preferences
 * and then chains a balance request. Parsing exceptions inside the handlers are caught and
 * printed, so a malformed reply produces no event at all.
 */
package com.by56.app.service;

import android.content.Context;

import com.by56.app.R;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.CommBean;
import com.by56.app.bean.RegisterInfoBean;
import com.by56.app.bean.UserBean;
import com.by56.app.bean.UserInfoBean;
import com.by56.app.event.BalanceEvent;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.ExitLoginEvent;
import com.by56.app.event.UserEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyAsyncHttpClient;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.SPUtils;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.utils.ToastManager;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;

/**
 * 用户相关接口
 * 
 */
public class UserService {

	/**
	 * Shared-preferences key under which a successful login stores the account's mobile number.
	 */
	private static final String PHONE_KEY = "phone";
	/**
	 * Used to build each response handler and to reach preferences, toasts and analytics from
	 * inside the callbacks.
	 */
	protected Context context;
	/**
	 * Every request of this service goes through this one client; exitLogin clears its session
	 * after a successful logout.
	 */
	protected MyAsyncHttpClient asyncHttpClient;
	/** 退出登录遇到登录超时后已重新请求的次数 */
	private int timeOutRetries;
	
	
	/**
	 * Takes the client instance for this context once, so all methods of this service share it.
	 */
	public UserService(Context context) {
		this.context = context;
		asyncHttpClient = MyAsyncHttpClient.getInstance(context);
	}
	
	/**
	 * 获取用户帐户信息
	 */
	public void getAccountBalance() {
		// Plain GET with no parameters; the account is identified by the client's current session.
		String url =  URLUtils.createURL("/Account/Balance");
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {

			// Left empty so no start behaviour of the base handler runs for this background
			// request.
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					LogUtils.d("自动登录");
					AccountBalanceBean accountBalanceBean = GsonUtil.changeGsonToBean(result, AccountBalanceBean.class);
					// Only result code 0 counts as success, and the first entry of Data is taken
					// as the account. An empty Data list throws, and the catch below swallows it,
					// so no BalanceEvent is posted.
					if (accountBalanceBean.ResultCode == 0) {
						AccountBalanceBean.AccountData accountData = accountBalanceBean.Data.get(0);
						BalanceEvent balanceEvent = new BalanceEvent(accountData);
						EventBus.getDefault().post(balanceEvent);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 用户登录
	 */
	public void login(final String username, final String password, final boolean isShow) {
		// Credentials are sent as form fields UserName and PWD.
		RequestParams params = new RequestParams();
		params.put("UserName", username);
		params.put("PWD", password);
		String url = URLUtils.createURL("/User/Login");
		asyncHttpClient.post(url, params,  new MyTextResponseHandler(context) {
			
			@Override
			public void onStart() {
				// isShow decides whether the base handler's start behaviour runs and whether a
				// failure message is posted; background logins pass false and stay silent.
				if (isShow) {
					super.onStart();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				LogUtils.d("-----shuju->" + result);
				try {
					UserBean userBean = GsonUtil.changeGsonToBean(result, UserBean.class);
					// On code 0 the order is: store the phone, record the analytics event, post
					// the UserEvent, save the credentials as user_info, reset isexit_login to
					// false, and finally request the balance. As a result, a BalanceEvent can only
					// follow a UserEvent.
					if (userBean.ResultCode == 0) {
						SPUtils.put(UserService.this.context, PHONE_KEY, userBean.Data.MobileNO);
						MobclickAgent.onEvent(UserService.this.context, "loginSuccess");
						UserBean.User user = userBean.Data;
						if (null != user) {
							UserEvent userEvent = new UserEvent(user);
							EventBus.getDefault().post(userEvent);
							
							UserInfoBean userInfoBean = new UserInfoBean(username,password);
							SharePrefUtil.saveObj(UserService.this.context, "user_info", userInfoBean);
							SharePrefUtil.saveBoolean(UserService.this.context, "isexit_login", false);
						
							getAccountBalance();
						}
						
					} else if (isShow) {
						// A failed login posts a UserEvent whose user is null, carrying the server
						// message for the screen to show.
						UserEvent event = new UserEvent(null, userBean.Message);
						EventBus.getDefault().post(event);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 注册绑定时获取验证码
	 */
	public void getVerificationCode(String phonenum) {
		RequestParams params = new RequestParams();
		params.put("MobileNO", phonenum);
		String url = URLUtils.createURL("/User/VerificationCode");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				LogUtils.d("-----绑定手机->" + result);
				try {
					CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);
					// Success posts BaseEvent(true) to tell a listening screen the code was sent.
					// Any non-zero code shows a fixed wait message instead of the server's
					// Message.
					if (commBean.ResultCode == 0) {
						EventBus.getDefault().post(new BaseEvent(true));
						ToastManager.showCustomToast(UserService.this.context, R.string.verification_code_sendsucess);
					} else {
						ToastManager.showCustomToast(UserService.this.context, "请间隔一段时间后获取验证码");
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}
	
	/**
	 * 注册
	 */
	public void register(RegisterInfoBean registerInfoBean) {
		// Each of the five bean fields is sent as is.
		RequestParams params = new RequestParams();
		params.put("MobileNO", registerInfoBean.MobileNO);
		params.put("UserName", registerInfoBean.UserName);
		params.put("Code", registerInfoBean.Code);
		params.put("Name", registerInfoBean.Name);
		params.put("PWD", registerInfoBean.PWD);
		String url = URLUtils.createURL("/User/Register");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					UserBean userBean = GsonUtil.changeGsonToBean(result, UserBean.class);

					// Success shows a toast and posts the returned user. Unlike login, nothing is
					// saved to preferences and no balance fetch follows.
					if (userBean.ResultCode == 0) {
						MobclickAgent.onEvent(UserService.this.context, "register");
						UserBean.User user = userBean.Data;
						ToastManager.showCustomToast(UserService.this.context, R.string.register_success);
						UserEvent userEvent = new UserEvent(user);
						EventBus.getDefault().post(userEvent);
					} else {
						ToastManager.showCustomToast(UserService.this.context, userBean.Message);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 发送反馈 
	 */
	public void sendAdvice(String content, String phonenum, String name) {
		// The feedback text, contact name and phone go out as Content, Name and TelNO.
		RequestParams params = new RequestParams();
		params.put("Content", content);
		params.put("Name", name);
		params.put("TelNO", phonenum);
		String url = URLUtils.createURL("/User/Suggestions");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);

					// The outcome is only shown as a toast; no event is posted.
					if (commBean.ResultCode == 0) {
						ToastManager.showCustomToast(UserService.this.context, R.string.submit_advice_success);
					} else {
						ToastManager.showCustomToast(UserService.this.context, commBean.Message);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 修改密码
	 */
	public void changePassword(String oldPassword, String newPassword) {
		// The old and new passwords are sent as Old and New; the result is only toasted.
		RequestParams params = new RequestParams();
		params.put("Old", oldPassword);
		params.put("New", newPassword);
		String url = URLUtils.createURL("/User/PWD");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);
					if (commBean.ResultCode == 0) {
						ToastManager.showCustomToast(UserService.this.context, R.string.change_password_success);
					} else {
						ToastManager.showCustomToast(UserService.this.context, commBean.Message);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 退出登录
	 */
	public void exitLogin() {
		// Logout is a parameterless GET; the session in the client identifies the user.
		String url = URLUtils.createURL("/User/Logout");
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				// The post-increment compares the old count, so the request is re-sent while the
				// counter is below MAX_TIMEOUT_RETRIES. With a limit of 2, retries happen at
				// counts 0 and 1 and stop at 2. The counter lives on the service instance and this
				// method does not reset it.
				if (timeOutRetries++ < MAX_TIMEOUT_RETRIES) {
					exitLogin();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					UserBean userBean = GsonUtil.changeGsonToBean(result, UserBean.class);
					// On success the ExitLoginEvent(true) is posted, then isexit_login is set and
					// the client session cleared. A non-zero code posts ExitLoginEvent(false) and
					// leaves the flag and session untouched.
					if (userBean.ResultCode == 0) {
						ToastManager.showCustomToast(UserService.this.context, R.string.exit_login_success);
						EventBus.getDefault().post(new ExitLoginEvent(true));
						SharePrefUtil.saveBoolean(UserService.this.context, "isexit_login", true);
						asyncHttpClient.clearSession();
					} else {
						EventBus.getDefault().post(new ExitLoginEvent(false));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * 绑定时获取验证码
	 */
	public void getBindMobileCode(String number) {
		RequestParams params = new RequestParams();
		params.put("MobileNO", number);
		String url = URLUtils.createURL("/User/BindMobile");
		// Unlike getVerificationCode, this is a GET, so the number travels as a query parameter.
		asyncHttpClient.get(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				LogUtils.d("-----绑定手机->" + result);
				try {
					CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);
					// Success is reported the same way as getVerificationCode, but a failure shows
					// the server's Message.
					if (commBean.ResultCode == 0) {
						EventBus.getDefault().post(new BaseEvent(true));
						ToastManager.showCustomToast(UserService.this.context, R.string.verification_code_sendsucess);
					} else {
						ToastManager.showCustomToast(UserService.this.context, commBean.Message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		});
	}

}
