/*
 * Fetches the user's customer service contact from the user CS endpoint, shows its name, phone and
 * QQ, and offers calls to that phone or to a fixed consult number. A tap opens a confirm dialog
 * whose buttons post a DialogEvent on the event bus. onEventMainThread dials only when the event
 * says confirm. A timed-out request is sent again while timeOutRetries, which nothing resets,
 * stays below the limit.
 */
package com.by56.app.ui.home;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.MyCSBean;
import com.by56.app.event.DialogEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.dialog.CommDialog;
import com.by56.app.utils.CommonUtils;
import com.by56.app.utils.StringUtil;

import org.apache.http.Header;

public class CustomerServiceActivity extends BaseActivity {

	@InjectView(R.id.tv01)
	TextView tv01;

	@InjectView(R.id.tv_client_service_pro)
	TextView tv_client_service_pro;

	@InjectView(R.id.tv03)
	TextView tv03;

	@InjectView(R.id.ll_load_fail)
	LinearLayout loadfailView;

	@InjectView(R.id.tv_client_service_consult)
	TextView tv_client_service_consult;
	private CommDialog commdialog;
	/** 登录超时后已重新请求的次数 */
	private int timeOutRetries;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_customerservice);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.my_customerservice);
		getMyCSInfo();
	}

	private void getMyCSInfo() {
		String url = URLUtils.createURL("/User/CS");
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
			@Override
			public void onTimeOut() {
				super.onTimeOut();
				// Asks again while auto-login runs, at most MAX_TIMEOUT_RETRIES times and only while
				// the screen is open.
				if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && !isFinishing()) {
					getMyCSInfo();
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				// A parse error, a null bean or a null Data is caught and logged, and the text
				// views keep their layout values.
				try {
					MyCSBean bean = GsonUtil.changeGsonToBean(result,
							MyCSBean.class);
					MyCSBean.MyCS data = bean.Data;
					initContent(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	protected void initContent(MyCSBean.MyCS data) {
		String contact = getString(R.string.contacts_nostar);
		String phone_num = getString(R.string.phone_num_nostar);
		String qq = getString(R.string.qq);

		// Each value is wrapped by strToBlue and rendered through Html.fromHtml together with its
		// label string.
		String blueName = StringUtil.strToBlue(data.Name);
		String blueTel = StringUtil.strToBlue(data.TelNO);
		Log.i("TEL", blueTel);
		String blueQQ = StringUtil.strToBlue(data.QQ);
		tv01.setText(Html.fromHtml(contact + blueName));
		tv_client_service_pro.setText(Html.fromHtml(phone_num + blueTel));
		tv03.setText(Html.fromHtml(qq + blueQQ));
		// The number to dial is the plain text of the rendered markup, so the wrapping added by
		// strToBlue does not reach the dialer.
		final String tel = Html.fromHtml(blueTel).toString();
		tv_client_service_pro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCallDialog(R.string.hint, R.string.call_msg,tel);
			}
		});

		tv_client_service_consult.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCallDialog(R.string.hint, R.string.call_msg,"4000000000");
			}
		});
	}

	/**
	 * The event bus calls this on the main thread for the DialogEvents posted by showCallDialog. A
	 * cancel event, with select false, does nothing.
	 */
	public void onEventMainThread(DialogEvent event) {
		if (event.select) {
			CommonUtils.call(context, event.telephone);
		}
	}

	private void showCallDialog(int title, int content, final String tel) {
		// A new dialog is built for each tap, and its listener captures tel, so each event carries
		// the number of the view that was tapped.
		commdialog = new CommDialog(this, new CommDialog.OnDialogSelectedListener() {
			@Override
			public void onCancel() {
				eventBus.post(new DialogEvent(false, tel));
			}

			@Override
			public void confirm() {
				eventBus.post(new DialogEvent(true, tel));
			}
		});

		commdialog.showDialog(title, content);
	}
}
