/*
 * Binds a phone number to the account. Typing a long enough number enables the send button, and
 * tapping it checks the format and asks UserService to send a code; when a BaseEvent with result
 * true arrives, the button starts its countdown. The commit button posts the code to
 * /User/BindMobile, and when ResultCode is 0 it saves the number under PHONE_KEY and closes the
 * screen. Other result codes show the server's message.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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

/**
 * 手机验证
 */
public class MobileVerificationActivity extends BaseActivity {

    /**
     * Starts its countdown in onEventMainThread once a code request reports success.
     */
    @ViewInject(R.id.btn_verification)
    SendValidateButton btn_verification;
    @ViewInject(R.id.et_number)
    private ClearEditText et_number;
    @ViewInject(R.id.et_verification_code)
    private ClearEditText et_verification_code;
    /**
     * Set to the trimmed field text each time the send button is tapped, even if the format check
     * then fails; it stays null until the first tap.
     */
    private String number;
    private static final String PHONE_KEY = "phone";
    UserService userService;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_verification);
        ViewUtils.inject(this);


    }

    @Override
    protected void initData() {
        initTitleBar(R.string.mobile_verification);
        userService = new UserService(context);
        // Only onTextChanged does work; the other two callbacks are required by TextWatcher and
        // left empty.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The button is only ever enabled here, never disabled, so deleting digits after
                // the length was reached leaves it enabled.
                if (charSequence.toString().length() >= ConstantsValue.PHONENUM_LENGTH) {
                    btn_verification.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    @OnClick({R.id.btn_verification, R.id.btn_mobile_commit})
    public void myOnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_verification:
                clearCookies(this);
                number = et_number.getText().toString().trim();
                // isPhoneNum shows its own toast on a bad number, so this branch only has to skip
                // the request.
                if (isPhoneNum(number)) {
                    userService.getBindMobileCode(number);
                }
                break;
            case R.id.btn_mobile_commit:
                String verification_code = et_verification_code.getText().toString().trim();
                // The server binds the number the code was sent to, so that one (not the field's
                // current text) is saved; the field is only checked for being empty.
                if (TextUtils.isEmpty(et_number.getText().toString().trim())) {
                    showCustomToast(R.string.et_mobile);
                } else if (TextUtils.isEmpty(verification_code)) {
                    showCustomToast(R.string.et_verification_code);
                } else {
                    //确认号码和验证码正确
                    RequestParams params = new RequestParams();
                    // Only the code goes in the request; the server pairs it with the number it
                    // was sent to.
                    params.put("Code", verification_code);
                    String url = URLUtils.createURL("/User/BindMobile");
                    // The reply is handled in onSuccess; a parse failure is caught and only
                    // printed, so the user sees no message then.
                    asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
                        @Override
                        public void onSuccess(int statusCode, Header[] header, String result) {
                            super.onSuccess(statusCode, header, result);
                            LogUtils.d("----kan->"+result);
                            try {
                                CommBean commBean = GsonUtil.changeGsonToBean(result, CommBean.class);
                                // ResultCode 0 means the number was bound; any other code shows
                                // the server's Message as a toast.
                                if (commBean.ResultCode == 0) {
                                    //绑定成功
                                    SPUtils.put(context, PHONE_KEY, number);
                                    showCustomToast(R.string.complete_verification);
                                    finish();
                                } else {
                                    ToastManager.showCustomToast(context, commBean.Message);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                }
                break;
        }
    }


    /**
     * Returns true only when StringUtil.isMobileNO accepts the number, and shows a toast when it
     * does not.
     */
    boolean isPhoneNum(String number) {
        boolean rightNum = true;
        if (!StringUtil.isMobileNO(number)) {
            rightNum = false;
            showCustomToast(R.string.please_input_right_num);

        }
        return rightNum;
    }

    /**
     * Any BaseEvent reaches this handler, so any one posted with result true starts the countdown.
     */
    public void onEventMainThread(BaseEvent event) {
        if (event.result) {
            btn_verification.startTickWork();

        }
    }
}
