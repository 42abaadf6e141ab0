/*
 * Lets a user change the account password. initView inflates the layout and binds the fields, and
 * initData then uses those fields to set the title and highlight the three required-field stars.
 * Tapping the confirm button checks the fields in order: all filled, a new password of at least
 * the minimum length, and matching new and confirm entries. Each failed check shows a toast and
 * stops. Only when all pass are the trimmed old and new passwords posted to /User/PWD. A
 * ResultCode of 0 clears the form; any other code shows the server's Message.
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
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.utils.HintText;
import com.by56.app.utils.MyViewUtils;
import com.by56.app.utils.ToastManager;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class ChangePasswordActivity extends BaseActivity {

    @InjectView(R.id.old_password_cet)
    ClearEditText old_password_cet;
    @InjectView(R.id.new_password_cet)
    ClearEditText new_password_cet;
    @InjectView(R.id.confirm_newpassword_cet)
    ClearEditText confirm_newpassword_cet;
    @InjectView(R.id.comfirm_btn)
    Button comfirm_btn;
    @InjectView(R.id.redstar_tv01)
    TextView       redstar_tv01;
    @InjectView(R.id.redstar_tv02)
    TextView       redstar_tv02;
    @InjectView(R.id.redstar_tv03)
    TextView       redstar_tv03;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_changepassword);
        // Injection must follow setContentView, because the views are found in the layout it just
        // set.
        ButterKnife.inject(this);
        HintText.setHint(old_password_cet, 15);
        HintText.setHint(new_password_cet, 15);
        HintText.setHint(confirm_newpassword_cet, 15);
    }

    @Override
    protected void initData() {
        // Safe to touch the star views here only because initView has already injected them.
        initTitleBar(R.string.change_password);
        ArrayList<TextView> highlightViews = new ArrayList<>();
        highlightViews.add(redstar_tv01);
        highlightViews.add(redstar_tv02);
        highlightViews.add(redstar_tv03);
        MyViewUtils.highlightView(highlightViews);
    }

    /**
     * Only comfirm_btn is bound to this handler, so the switch has a single case.
     */
    @OnClick({R.id.comfirm_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.comfirm_btn:
                changePassword();
                break;
        }
    }

    /**
     * 更新密码
     */
    void changePassword() {
        ArrayList<View> views = new ArrayList<>();
        views.add(old_password_cet);
        views.add(new_password_cet);
        views.add(confirm_newpassword_cet);
        // One toast covers all three fields; the user is not told which one is blank.
        if (MyViewUtils.isEmpty(views)) {
            showCustomToast(R.string.star_must_input);
            return;
        }
        String oldPassword = old_password_cet.getText().toString().trim();
        String newPassword = new_password_cet.getText().toString().trim();
        String confirmPassword = confirm_newpassword_cet.getText().toString().trim();
        // The length rule is checked on the trimmed new password only; the old password gets no
        // length check.
        if (newPassword.length() < ConstantsValue.PASSWORD_LENGTH) {
            showCustomToast(R.string.password_length);
            return;
        }
        // isPasswordEqual shows its own mismatch toast, so a false result needs no further
        // handling here.
        if (isPasswordEqual()) {
            changePassword(oldPassword, newPassword);
        }
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPassword, String newPassword) {

        RequestParams paras = new RequestParams();
        paras.put("Old", oldPassword);
        paras.put("New", newPassword);
        String URL = URLUtils.createURL("/User/PWD");
        // The post returns at once; the result is handled later in the handler, which may run
        // after the user has edited the fields.
        asyncHttpClient.post(URL, paras, new MyTextResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                super.onSuccess(statusCode, headers, result);
                try {
                    // A body that fails to parse, or a bean without the expected fields, lands in
                    // the catch and is only logged.
                    CommBean commBean= GsonUtil.changeGsonToBean(result,CommBean.class);
                    // ResultCode 0 is the success code; any other value shows the server's Message
                    // text unchanged.
                    if (commBean.ResultCode==0){
                        ToastManager.showCustomToast(ChangePasswordActivity.this.context, R.string.change_password_success);
                        clearContent();
                    }else ToastManager.showCustomToast(ChangePasswordActivity.this.context,commBean.Message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断两次输入的密码是否一致
     */
    boolean isPasswordEqual() {
        // The comparison is exact and case-sensitive after trimming, so "Abc123 " and "Abc123"
        // count as equal but "abc123" does not.
        boolean isEqual = true;
        String newPassword = new_password_cet.getText().toString().trim();
        String confirmPassword = confirm_newpassword_cet.getText().toString().trim();
        if (!newPassword.equals(confirmPassword)) {
            showCustomToast(R.string.password_notequal);
            isEqual = false;
        }
        return isEqual;
    }

    /**
     * 清除编辑框内容
     */
    void clearContent() {
        // Runs only after a successful change and empties all three fields, so the form holds no
        // passwords afterwards.
        old_password_cet.setText("");
        new_password_cet.setText("");
        confirm_newpassword_cet.setText("");
    }
}
