/*
 * Feedback screen: the user enters a name, a phone number and a message and submits them to the
 * server. initView inflates the layout and injects the views; initData sets the title and marks
 * the three required labels. click sends the submit button to submitAdvice, which checks that no
 * field is empty and that the phone number is valid before sendAdvice posts the form. On a reply
 * with ResultCode 0 a success toast is shown and the fields are cleared; otherwise the server's
 * Message is shown.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CommBean;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.StringUtil;
import com.by56.app.utils.ToastManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 意见反馈
 */
public class SuggestActivity extends BaseActivity {

	@InjectView(R.id.edit_input)
	ClearEditText edit_input;
	@InjectView(R.id.phone_cet)
	ClearEditText phone_cet;
	@InjectView(R.id.redstar_tv01)
	TextView redstar_tv01;
	@InjectView(R.id.redstar_tv02)
	TextView redstar_tv02;
	@InjectView(R.id.redstar_tv03)
	TextView redstar_tv03;
	@InjectView(R.id.username_cet)
	ClearEditText username_cet;
	@InjectView(R.id.submit_advice_btn)
	Button submit_advice_btn;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_suggest);
		ButterKnife.inject(this);
		HintText.setHint(edit_input,15);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.feedback);
		StringUtil.highlight(0, 1, redstar_tv01);
		StringUtil.highlight(0, 1, redstar_tv02);
		StringUtil.highlight(0, 1, redstar_tv03);
	}

	@OnClick({ R.id.submit_advice_btn })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.submit_advice_btn:
			submitAdvice();
			break;
		default:
			break;
		}
	}

	/**
	 * The phone number is checked with StringUtil.isPhoneNum, not the isMobileNO check used on the
	 * registration screen.
	 */
	void submitAdvice() {
		String name = username_cet.getText().toString().trim();
		String phonenum = phone_cet.getText().toString().trim();
		String content = edit_input.getText().toString().trim();
		ArrayList<View> list = new ArrayList<>();
		list.add(username_cet);
		list.add(phone_cet);
		list.add(edit_input);
		if (MyViewUtils.isEmpty(list)) {
			showCustomToast(R.string.star_must_input);
			return;
		}
		if (!StringUtil.isPhoneNum(phonenum)) {
			showCustomToast(R.string.please_input_right_num);
			return;
		}
		sendAdvice(content, phonenum, name);
	}

	/**
	 * Posts Content, Name and TelNO as form parameters to the path /User/Suggestions, turned into
	 * a full address by URLUtils.
	 */
	public void sendAdvice(String content, String phonenum, String name) {
		RequestParams params = new RequestParams();
		params.put("Content", content);
		params.put("Name", name);
		params.put("TelNO", phonenum);
		String url = URLUtils.createURL("/User/Suggestions");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String res) {
				// The parent handler's onSuccess runs before the body is parsed.
				super.onSuccess(statusCode, headers, res);
				try {
					CommBean bean = GsonUtil.changeGsonToBean(res, CommBean.class);
					// ResultCode 0 counts as success; any other code shows the server's Message
					// text instead.
					if (bean.ResultCode == 0) {
						ToastManager.showCustomToast(SuggestActivity.this.context,
								R.string.submit_advice_success);
						SuggestActivity.this.clearContent();
					} else {
						ToastManager.showCustomToast(SuggestActivity.this.context, bean.Message);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Called only after a successful submit, so failed submissions keep what the user typed.
	 */
	protected void clearContent() {
		username_cet.setText("");
		phone_cet.setText("");
		edit_input.setText("");
	}

}
