/*
 * Login screen: initView sets the layout and binds the views, initData reads an optional type
 * extra and creates the UserService, and the login button checks both fields before calling
 * userService.login. Results come back in the onEventMainThread handlers: a UserEvent with a user
 * stores it on the app and closes the screen, and a BalanceEvent with data stores the balance.
 * Register and find-password taps open their own activities.
 */
package com.by56.app.ui.mycenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.AccountBalanceBean;
import com.by56.app.bean.UserBean;
import com.by56.app.event.BalanceEvent;
import com.by56.app.event.UserEvent;
import com.by56.app.service.UserService;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.AppManager;
import com.by56.app.utils.HintText;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.view.comm.TopBarView;

import java.util.ArrayList;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * Stays 0 when the launching intent has no extras.
     */
    int intentType;

    UserService userService;
    @InjectView(R.id.top_bar)
    TopBarView topBar;
    @InjectView(R.id.login_btn)
    Button mLogin_btn;
    @InjectView(R.id.register_btn)
    Button mRegister_btn;
    @InjectView(R.id.login_account_et)
    ClearEditText login_account_et;
    @InjectView(R.id.login_password_cet)
    ClearEditText login_password_cet;
    @InjectView(R.id.login_ll)
    LinearLayout login_ll;
    @InjectView(R.id.toast_content)
    FrameLayout mToastContent;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        HintText.setHint(login_account_et,15);
        HintText.setHint(login_password_cet,15);


    }

    @Override
    protected void initData() {
        initTitleBar(R.string.login);
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        if (b != null) {
            // getInt returns 0 when the bundle has no type key.
            intentType = b.getInt("type");
        }
        topBar.setBackType(1);
        // login() uses userService, so the login button only works after initData has run.
        userService = new UserService(context);

    }

    @OnClick({R.id.register_btn, R.id.login_btn,R.id.tv_findpassword})
    public void click(View view) {
        // Every view given in @OnClick arrives here and is told apart by id.
        switch (view.getId()) {
            case R.id.login_btn:
                login();
                break;
            case R.id.register_btn:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_findpassword:
                startActivity(FindPasswordActivity.class);
                break;
        }
    }

    void login() {
        ArrayList<View> viewArrayList = new ArrayList<>();
        viewArrayList.add(login_account_et);
        viewArrayList.add(login_password_cet);
        // Both fields go to MyViewUtils.isEmpty together; if it reports empty, a toast is shown
        // and no request is sent.
        if (MyViewUtils.isEmpty(viewArrayList)) {
            showTopToast(getString(R.string.must_input_login));
        } else {
            // Both values are trimmed, so surrounding spaces are not part of the user name or
            // password that is sent.
            String userName = login_account_et.getText().toString().trim();
            String password = login_password_cet.getText().toString().trim();
            userService.login(userName, password, true);

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Requests tied to this context are cancelled after the back handling has started, and
        // finish is called before the closing animation is set.
        asyncHttpClient.cancel(context);
        finish();
        overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);

    }

    @SuppressWarnings("null")
    public void onEventMainThread(UserEvent event) {
        // A user in the event means login succeeded; the screen is closed through AppManager
        // rather than finish.
        UserBean.User user = event.getUser();
        if (user != null) {
            //登录成功
            app.setUser(user);
            AppManager.getAppManager().finishActivity();
            overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);

            LogUtils.d(""+user.LoginName);
        }
        // The result text is checked apart from the user, so a toast can appear on success as well
        // as on failure.
        String result = event.result;

        if (result != null) {
            showTopToast(result);
        }
    }

    /**
     * 获取余额
     */
    public void onEventMainThread(BalanceEvent event) {

        // Only a balance that came with data is stored.
        AccountBalanceBean.AccountData data = event.data;
        if (data != null) {
            app.setBalance(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static entry point: the bundle goes to startLoginActivity, and a type value in it becomes
     * intentType.
     */
    public static void goToPage(Bundle bundle) {
        startLoginActivity(LoginActivity.class, bundle);
    }
}
