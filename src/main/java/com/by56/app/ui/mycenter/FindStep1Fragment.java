/*
 * Handles the first step of password recovery. It takes an account name and mobile number, checks
 * them, and asks UserService to send a verification code. The fragment does not move on by itself.
 * It waits for a BaseEvent in onEventMainThread, and on a successful result passes the stored name
 * and number to the hosting FindPasswordActivity through findStep1CallBack.
 */
package com.by56.app.ui.mycenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseFragment;
import com.by56.app.event.BaseEvent;
import com.by56.app.listener.FindPasswordCallBack;
import com.by56.app.service.UserService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;

import java.util.ArrayList;

public class FindStep1Fragment extends BaseFragment {
	@InjectView(R.id.login_account_et)
	ClearEditText loginAccountEt;
	@InjectView(R.id.login_username_ll)
	LinearLayout loginUsernameLl;
	@InjectView(R.id.login_mobile_cet)
	ClearEditText loginMobileCet;
	@InjectView(R.id.ll_content)
	LinearLayout llContent;
	@InjectView(R.id.next_btn)
	Button nextBtn;
	private FindPasswordCallBack fragmentCallBack;
	private String mobilenum;
	private String name;

	/**
	 * No arguments are needed, so the bundle is empty.
	 */
	public static FindStep1Fragment newInstance(){
		FindStep1Fragment fragment = new FindStep1Fragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_find_step1, null);
		// Binds against the inflated view rather than the activity, because the fragment's views
		// live only in that view.
		ButterKnife.inject(this, view);
		HintText.setHint(loginAccountEt, 15);
		HintText.setHint(loginMobileCet, 15);
		return view;
	}

	@OnClick({R.id.next_btn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.next_btn:
				getInputContent();
				break;
		}
	}

	/**
	 * 输入内容
	 */
	private void getInputContent() {
		ArrayList<View> views = new ArrayList<>();
		views.add(loginAccountEt);
		views.add(loginMobileCet);
		// Both inputs are required, and one shared message covers either being blank.
		if (MyViewUtils.isEmpty(views)) {
			showTopToast(getString(R.string.must_input_findpassword),getActivity());
			return;
		}
		// Kept in fields because the event that continues the flow arrives later, after this
		// method has returned.
		name = loginAccountEt.getText().toString().trim();
		mobilenum = loginMobileCet.getText().toString().trim();
		// The format check runs only once both fields are non-empty.
		if (!StringUtil.isMobileNO(mobilenum)) {
			showTopToast(getString(R.string.please_input_right_num), getActivity());
			return;
		}
		// 短信验证
		UserService userService = new UserService(context);
		userService.getVerificationCode(mobilenum);
	}

	public void onEventMainThread(BaseEvent event) {
		if (event.isResult()) {
			// Passes the values from the most recent tap on next; a failed result leaves the user
			// on this step.
			fragmentCallBack.findStep1CallBack(name,mobilenum);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to FindPasswordActivity; any other host throws
		// ClassCastException during attach.
		fragmentCallBack = (FindPasswordActivity) activity;
	}

	@Override
	public String getFragName() {
		// The name is whatever tag the fragment was added with.
		return getTag();
	}
}
