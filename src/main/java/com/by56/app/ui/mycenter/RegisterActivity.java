/*
 * Registration screen: collects a user name, password with confirmation, contact name, phone
 * number and SMS code, and sends them through UserService. initView inflates the layout and
 * injects the views. initData sets the title, creates the service, marks the required-field labels
 * and watches the phone field to enable the code button. click dispatches by view id to requesting
 * a code, registering or opening the agreement screen. Server replies come back as events: a
 * UserEvent carrying a user stores it on the app and closes the screen, and a successful BaseEvent
 * starts the code button's countdown.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.RegisterInfoBean;
import com.by56.app.bean.UserBean;
import com.by56.app.event.BaseEvent;
import com.by56.app.event.UserEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.service.UserService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.AppManager;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;
import com.by56.app.view.comm.SendValidateButton;

import java.util.ArrayList;

/**
 * 新用户注册
 */
public class RegisterActivity extends BaseActivity {

	@InjectView(R.id.register_phone_number_et)
	ClearEditText register_phone_number_et;
	@InjectView(R.id.username_cet)
	ClearEditText username_cet;
	@InjectView(R.id.password_cet)
	ClearEditText password_cet;
	@InjectView(R.id.confirmpassword_cet)
	ClearEditText confirmpassword_cet;
	@InjectView(R.id.contact_cet)
	ClearEditText contact_cet;
	@InjectView(R.id.verification_code_cet)
	ClearEditText verification_code_cet;
	@InjectView(R.id.getcode_btn)
	SendValidateButton getcode_btn;
	@InjectView(R.id.redstar_tv00)
	TextView redstar_tv00;
	@InjectView(R.id.redstar_tv01)
	TextView redstar_tv01;
	@InjectView(R.id.redstar_tv02)
	TextView redstar_tv02;
	@InjectView(R.id.redstar_tv03)
	TextView redstar_tv03;
	@InjectView(R.id.redstar_tv04)
	TextView redstar_tv04;
	@InjectView(R.id.redstar_tv05)
	TextView redstar_tv05;
	@InjectView(R.id.save_btn)
	Button agree_register_btn;
	/**
	 * Assigned only in initData, so register and getVerificationCode rely on initData having run
	 * before any click.
	 */
	UserService userService;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register);
		ButterKnife.inject(this);
		HintText.setHint(username_cet,15);
		HintText.setHint(password_cet,15);
		HintText.setHint(confirmpassword_cet,15);
		HintText.setHint(contact_cet,15);
		HintText.setHint(register_phone_number_et,15);
		HintText.setHint(verification_code_cet,15);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.register);
		userService = new UserService(context);
		StringUtil.highlight(0, 1, redstar_tv00);
		StringUtil.highlight(0, 1, redstar_tv01);
		StringUtil.highlight(0, 1, redstar_tv02);
		StringUtil.highlight(0, 1, redstar_tv03);
		StringUtil.highlight(0, 1, redstar_tv04);
		StringUtil.highlight(0, 1, redstar_tv05);
		// The watcher only ever enables the code button; it never disables it again.
		register_phone_number_et
				.addTextChangedListener(new MyTextWatcher());
	}

	@OnClick({ R.id.getcode_btn, R.id.save_btn, R.id.by56agreement_tv })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.getcode_btn:
			clearCookies(this);
			getVerificationCode();
			break;
		case R.id.save_btn:
			register();
			break;
		case R.id.by56agreement_tv:
			startActivity(AgreementActivity.class);
			break;
		default:
			break;
		}
	}


	/**
	 * Checks run in a fixed order and the first failure shows its own toast and stops: any empty
	 * field, password too short, passwords differing, then an invalid phone number. Only when all
	 * pass is the request sent; the outcome arrives later through onEventMainThread(UserEvent).
	 */
	void register() {
		ArrayList<View> list = new ArrayList<>();
		list.add(username_cet);
		list.add(password_cet);
		list.add(contact_cet);
		list.add(register_phone_number_et);
		list.add(verification_code_cet);
		// The confirmation field is not in this list; an empty confirmation is still caught by
		// isPasswordEqual because it then differs from the non-empty password.
		if (MyViewUtils.isEmpty(list)) {
			showCustomToast(R.string.star_must_input);
			return;
		}
		String userName = username_cet.getText().toString().trim();
		String password = password_cet.getText().toString().trim();
		String name = contact_cet.getText().toString().trim();
		String mobileNO = register_phone_number_et.getText().toString().trim();
		String verification = verification_code_cet.getText().toString().trim();
		// Length is measured after trimming, so surrounding spaces do not count: "  abc  " counts
		// as 3 characters.
		if (password.length() < ConstantsValue.PASSWORD_LENGTH) {
			showCustomToast(R.string.password_length);
			return;
		}
		if (!isPasswordEqual()) {
			return;
		}

		if (!isPhoneNum(mobileNO)) {
			return;
		}
		RegisterInfoBean bean = new RegisterInfoBean(userName, password, name,
				mobileNO, verification);
		userService.register(bean);
	}

	/**
	 * A null user is ignored, leaving the screen open; otherwise the user is stored on the app and
	 * AppManager finishes the current activity.
	 */
	public void onEventMainThread(UserEvent event) {
		UserBean.User user = event.getUser();
		if (user != null) {
			LogUtils.d(user.NickName + "");
			app.setUser(user);
			AppManager.getAppManager().finishActivity();
		}
	}

	/**
	 * Only a true result starts the countdown; a false result leaves the code button as it is.
	 */
	public void onEventMainThread(BaseEvent event) {
		if (event.result) {
			getcode_btn.startTickWork();
		}
	}

	void getVerificationCode() {
		String phoneNum = register_phone_number_et.getText().toString().trim();
		if (!isPhoneNum(phoneNum)) {
			return;
		}
		userService.getVerificationCode(phoneNum);
	}

	/**
	 * Both values are trimmed before comparing, so "abc " and "abc" match; on a mismatch the toast
	 * is shown here, so callers just return.
	 */
	boolean isPasswordEqual() {
		boolean result = true;
		String password1 = password_cet.getText().toString().trim();
		String password2 = confirmpassword_cet.getText().toString().trim();
		if (!password1.equals(password2)) {
			showCustomToast(R.string.password_notequal);
			result = false;
		}
		return result;
	}

	/**
	 * Shared by register and getVerificationCode; the toast is shown here on failure, so callers
	 * only need to stop.
	 */
	boolean isPhoneNum(String str) {
		boolean result = true;
		if (!StringUtil.isMobileNO(str)) {
			result = false;
			showCustomToast(R.string.please_input_right_num);
		}
		return result;
	}

	class MyTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Text that reaches PHONENUM_LENGTH enables the button; deleting characters afterwards
			// leaves it enabled.
			if (s.toString().length() >= ConstantsValue.PHONENUM_LENGTH) {
				getcode_btn.setEnabled(true);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

}
