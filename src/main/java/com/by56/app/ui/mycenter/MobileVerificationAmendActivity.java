/*
 * Lets a user bind a new mobile number: the screen shows the current number masked, sends a
 * verification code to a typed number, then posts the code to confirm the binding. myOnClick
 * drives both steps. The send step stores the validated number in phone and asks userService for a
 * code, and a later BaseEvent reaches onEventMainThread to start the button's countdown. The
 * commit step posts only the code; when ResultCode is zero it saves phone to shared preferences
 * and closes the screen. userService is created in initData, and the send branch depends on it.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CommBean;
import com.by56.app.event.BaseEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.UserService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.SPUtils;
import com.by56.app.utils.StringUtil;
import com.by56.app.utils.ToastManager;
import com.by56.app.view.comm.SendValidateButton;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class MobileVerificationAmendActivity extends BaseActivity {

	@ViewInject(R.id.btn_verification)
	SendValidateButton btn_verification;
	@ViewInject(R.id.btn_commit)
	Button btn_commit;
	@ViewInject(R.id.et_number)
	ClearEditText et_number;
	@ViewInject(R.id.et_verification_code)
	ClearEditText et_verification_code;
	@ViewInject(R.id.tv_mobile)
	private TextView tv_mobile;

	private static final String PHONE_KEY = "phone";
	private String phone;

	UserService userService;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_mobile_verification_amend);
		ViewUtils.inject(this);

		// The "phone" extra is required; without extras or that key initView throws.
		String mobile_phone = getIntent().getExtras().getString("phone");

		// Keeps the first three characters and everything from index 7 on, so "12345678901"
		// becomes "123****8901"; a number shorter than seven characters throws here.
		String maskedPhone = mobile_phone.substring(0, 3) + "****"
				+ mobile_phone.substring(7, mobile_phone.length());

		tv_mobile.setText(maskedPhone);

		LogUtils.d("---bo" + maskedPhone);
	}

	@OnClick({ R.id.btn_verification, R.id.btn_commit })
	public void myOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verification:
			clearCookies(this);
			phone = et_number.getText().toString().trim();
			// isPhoneNum shows its own toast on failure, so an invalid number ends the click
			// without any request.
			if (isPhoneNum(phone)) {
				userService.getBindMobileCode(phone);
			}
			break;
		case R.id.btn_commit:
			String code = et_verification_code.getText().toString().trim();

			// Only emptiness of the number field is checked here; its text is not revalidated or
			// compared with phone.
			if (TextUtils.isEmpty(et_number.getText().toString().trim())) {

				showCustomToast(R.string.new_mobile);
				return;
			} else if (TextUtils.isEmpty(code)) {
				showCustomToast(R.string.et_verification_code);
				return;
			}

			RequestParams params = new RequestParams();
			// Only the code is posted; the server binds the number the code was sent to, which
			// phone still holds for the success callback.
			params.put("Code", code);

			String url = URLUtils.createURL("/User/BindMobile");

			asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String result) {
					super.onSuccess(statusCode, headers, result);

					try {
						CommBean bean = GsonUtil.changeGsonToBean(result, CommBean.class);
						// ResultCode 0 is the only success case; any other value shows the
						// server's Message text and keeps the screen open.
						if (bean.ResultCode == 0) {

							// Saves the number the code was sent to, under PHONE_KEY.
							SPUtils.put(context, PHONE_KEY, phone);

							showCustomToast(R.string.complete_verification);
							finish();

						} else {
							ToastManager.showCustomToast(context, bean.Message);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			});

			break;
		}
	}

	@Override
	protected void initData() {
		// 显示返回键、设置标题
		initTitleBar(R.string.mobile_verification);

		userService = new UserService(context);

		et_number.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Enables the send button once the text reaches PHONENUM_LENGTH characters;
				// nothing here disables it again if the text is shortened.
				if (s.toString().length() >= ConstantsValue.PHONENUM_LENGTH) {
					// 手机号合适才生效
					btn_verification.setEnabled(true);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	boolean isPhoneNum(String phoneNum) {
		if (!StringUtil.isMobileNO(phoneNum)) {
			showCustomToast(R.string.please_input_right_num);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A true result starts the button's countdown; a false one leaves the button as it was.
	 */
	public void onEventMainThread(BaseEvent event) {
		// 绑定验证码网络请求回调接口
		if (event.result) {
			btn_verification.startTickWork();
		}
	}

}
