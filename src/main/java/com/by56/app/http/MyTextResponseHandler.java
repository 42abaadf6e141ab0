/*
 * Text response handler used by MyAsyncHttpClient.get. It shows a loading dialog while the request
 * runs. On success it checks the body with AutoLogin.isTimeOut and logs in again with the stored
 * credentials when the session has expired. On failure it shows a toast chosen by the exception
 * message.
 */
package com.by56.app.http;

import android.content.Context;

import com.by56.app.R;
import com.by56.app.ui.dialog.FlippingLoadingDialog;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.ToastManager;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class MyTextResponseHandler extends TextHttpResponseHandler {
	/** 登录超时后, 一个页面重新请求的最多次数 */
	public static final int MAX_TIMEOUT_RETRIES = 3;
	private Context context;
	private FlippingLoadingDialog mLoadingDialog;

	public MyTextResponseHandler(Context context) {
		super();
		this.context = context;
		this.mLoadingDialog = new FlippingLoadingDialog(context,
				context.getString(R.string.loading_data));
	}

	@Override
	public void onSuccess(int statusCode, Header[] header, String result) {
		dismissLoadingDialog();
		// A body such as {"ResultCode":1} triggers onTimeOut instead of being logged. A subclass
		// that overrides onSuccess has to call super to keep this check.
		if (AutoLogin.isTimeOut(result)) {
			onTimeOut();
		} else {
			LogUtils.d(result);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] header, String result,
			Throwable t) {
		// A null message shows the connect-timeout toast, and "Not Found" shows the retry toast.
		// Any other message is only logged.
		if(t.getMessage() == null){
			ToastManager.showCustomToast(context, R.string.connect_timeout);
		}
		if ("Not Found".equals(t.getMessage())) {
			ToastManager.showCustomToast(context, R.string.default_retry);
		}
		LogUtils.d(t.getMessage());
		dismissLoadingDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		showLoadingDialog();
	}

	@Override
	public void onRetry(int retryNo) {
		super.onRetry(retryNo);
		LogUtils.d("重试" + retryNo);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// The dialog is dismissed here as well, so it still closes when a subclass overrides
		// onSuccess or onFailure without calling super.
		dismissLoadingDialog();
	}

	protected void showLoadingDialog() {
		if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}
	}

	protected void dismissLoadingDialog() {
		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * Only the login is replayed; the request that timed out is not sent again.
	 */
	public void onTimeOut() {
		AutoLogin autoLogin = new AutoLogin(context);
		autoLogin.timeOutAutoLogin();
	}
}
