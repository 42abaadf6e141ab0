/*
 * Account-security menu. Five rows are bound to click, which opens the change-password screen,
 * sends the phone row through mobileVerification, and answers the other three rows with the
 * soon_online toast. mobileVerification picks the next screen from the phone number kept in
 * SPUtils under PHONE_KEY.
 */
package com.by56.app.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.SPUtils;

/**
 * 账户安全页面
 */
public class AccountSafeActivity extends BaseActivity {


    @InjectView(R.id.changepassword_ll)
    LinearLayout changepassword_ll;
    private  final static String PHONE_KEY="phone";
    private final static String MOBILE="mobile_phone";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_accountsafe);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.account_safe);

    }

    /**
     * Every id listed here needs a case in the switch below; an id without a case does nothing.
     */
    @OnClick({R.id.changepassword_ll, R.id.call_phone_ll, R.id.email_verification_ll, R.id.truename_verification_ll, R.id.my_level_ll})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.changepassword_ll:
                startActivity(ChangePasswordActivity.class, null);
                break;
            case R.id.call_phone_ll:
                mobileVerification();
                break;
            case R.id.email_verification_ll:
                showCustomToast(R.string.soon_online);
                break;
            case R.id.truename_verification_ll:
                showCustomToast(R.string.soon_online);
                break;
            case R.id.my_level_ll:
                showCustomToast(R.string.soon_online);
                break;
        }
    }

    private void mobileVerification() {
        // A missing entry yields the "" default, so a missing number and an empty number take the
        // same branch.
        String result= (String) SPUtils.get(context,PHONE_KEY,"");
        LogUtils.d("----手机号"+result);

        // With no stored number MobileVerificationActivity opens. Otherwise
        // MobileVerificationAmendActivity gets the number under the extra key "phone", which
        // equals PHONE_KEY's value.
        if(TextUtils.isEmpty(result)){
            Intent intent=new Intent(this,MobileVerificationActivity.class);
            startActivity(intent);
        }else{
            Intent intent=new Intent();
            intent.setClass(this, MobileVerificationAmendActivity.class);
            Bundle bundle=new Bundle();
            bundle.putString("phone",result);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
