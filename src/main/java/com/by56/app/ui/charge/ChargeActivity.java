/*
 * Recharge screen. initData shows the cached balance from getAccount, wires the submit button and
 * asks UserService for a fresh balance, which comes back as a BalanceEvent to onEventMainThread.
 * Submitting checks the amount with isAmount and posts it. On ResultCode 0 it clears the field and
 * requests the balance again; any other code shows the server message in resultTv and as a toast.
 */
package com.by56.app.ui.charge;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.BaseBean;
import com.by56.app.event.BalanceEvent;
import com.by56.app.http.Api;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.UserService;
import com.by56.app.utils.StringUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

/**
 * 账户充值: 显示可用余额, 输入金额后提交 POST /Account/Recharge (参数 Amount)。
 * ResultCode 0 表示已到账, 重新查询余额; 其他结果 (如支付未完成) 显示服务器的 Message, 余额不变。
 */
public class ChargeActivity extends BaseActivity {

	private TextView balanceTv;
	private EditText amountEt;
	private TextView resultTv;
	private Button submitBtn;
	private UserService userService;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_charge);
		balanceTv = (TextView) findViewById(R.id.charge_balance_tv);
		amountEt = (EditText) findViewById(R.id.charge_amount_et);
		resultTv = (TextView) findViewById(R.id.charge_result_tv);
		submitBtn = (Button) findViewById(R.id.charge_submit_btn);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.charge_title);
		userService = new UserService(context);
		// Fills the label with whatever balance is already known before the refresh arrives; null
		// shows only the label.
		showBalance(getAccount());
		submitBtn.setOnClickListener(this);
		// 进入时刷新一次余额, 结果由 BalanceEvent 送回
		userService.getAccountBalance();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.charge_submit_btn:
			submitRecharge();
			break;
		default:
			break;
		}
	}

	/** 检查金额后提交充值 */
	void submitRecharge() {
		String amount = amountEt.getText().toString().trim();
		if (!isAmount(amount)) {
			showCustomToast(R.string.charge_amount_invalid);
			return;
		}
		// Hides the previous failure message before a new attempt.
		resultTv.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("Amount", amount);
		String url = URLUtils.createURL(Api.RECHARGE_URL);
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					// Parsed as the raw BaseBean, so only ResultCode and Message are read.
					BaseBean<?> bean = GsonUtil.changeGsonToBean(result, BaseBean.class);
					if (bean.ResultCode == 0) {
						showCustomToast(R.string.charge_success);
						amountEt.setText("");
						userService.getAccountBalance();
					} else {
						// Falls back to the generic failure text when the server sends no Message.
						String message = TextUtils.isEmpty(bean.Message) ? getString(R.string.charge_failure) : bean.Message;
						resultTv.setText(message);
						resultTv.setVisibility(View.VISIBLE);
						showCustomToast(message);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showCustomToast(R.string.charge_failure);
				}
			}
		});
	}

	/** 大于 0、最多两位小数的金额, 如 "100" 或 "12.50" */
	static boolean isAmount(String amount) {
		// The pattern needs digits, optionally followed by a dot and one or two digits. "12.5"
		// passes, while "12.", ".5" and "1.234" fail.
		if (TextUtils.isEmpty(amount) || !amount.matches("\\d+(\\.\\d{1,2})?")) {
			return false;
		}
		// Rejects zero values such as "0" or "0.00", which the pattern allows.
		return Double.parseDouble(amount) > 0;
	}

	/** 余额查询的结果 */
	public void onEventMainThread(BalanceEvent event) {
		// A null result keeps the balance already shown.
		if (event.data != null) {
			showBalance(event.data);
		}
	}

	private void showBalance(AccountBalanceBean.AccountData data) {
		String label = getString(R.string.charge_available_balance);
		if (data == null) {
			balanceTv.setText(label);
			return;
		}
		// For example, an Available of 100 gives the label followed by "￥100" marked up by
		// StringUtil.strToRed, rendered through Html.fromHtml.
		String balance = StringUtil.strToRed("￥" + data.Available);
		balanceTv.setText(Html.fromHtml(label + balance));
	}
}
