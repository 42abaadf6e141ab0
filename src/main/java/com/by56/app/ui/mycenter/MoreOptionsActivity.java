/*
 * Shows a list of extra options and handles taps on five rows: a confirm dialog before calling a
 * fixed number, a suggestion screen for logged-in users, an update check through UmengUpdateAgent,
 * a not-yet-available toast and an about screen. ButterKnife.inject in initView binds the row
 * fields and routes every tap to click. A DialogEvent with select set dials the number. Update
 * results come back through listeners registered in showUpdate.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.event.DialogEvent;
import com.by56.app.ui.dialog.BaseDialog;
import com.by56.app.utils.CommonUtils;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 更多选项
 */
public class MoreOptionsActivity extends BaseActivity {
    @InjectView(R.id.call_phone_ll)
    LinearLayout call_phone_ll;
    @InjectView(R.id.submit_advice_ll)
    LinearLayout submit_advice_ll;
    @InjectView(R.id.update_ll)
    LinearLayout update_ll;
    BaseDialog dialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_moreoptions);
        // Must follow setContentView, since the injector looks the rows up in the inflated layout.
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.more_info);
    }

    @OnClick({R.id.call_phone_ll, R.id.submit_advice_ll, R.id.update_ll, R.id.common_problem_ll, R.id.about_by56_ll})
    public void click(View v) {
        // Only the suggestion branch sets needLogin, and the login page opens after the switch
        // when it is set.
        boolean needLogin = false;
        switch (v.getId()) {
            case R.id.call_phone_ll:
                showCallDialog();
                break;
            case R.id.submit_advice_ll:
                if (isLogin()) {
                    startActivity(SuggestActivity.class, null);
                } else
                    needLogin = true;

                break;
            case R.id.update_ll:
                showUpdate();
                break;
            case R.id.common_problem_ll:
                showCustomToast(R.string.soon_online);
                break;
            case R.id.about_by56_ll:
                startActivity(AboutUsActivity.class, null);
                break;
        }
        if (needLogin)
            LoginActivity.goToPage(null);
    }

    void showUpdate() {
        showCustomToast(R.string.updating_version);
        UmengUpdateAgent.forceUpdate(this);
        //设置更新监听
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Status 0 opens the update dialog with the returned info and 1 reports the app is
                // current; other statuses are ignored, so the toast shown at the start is the only
                // feedback.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                        break;
                    case 1: // has no update
                        showCustomToast(R.string.already_newversion);
                        break;
                }
            }
        });
        //设置更新对话框监听
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int i) {
                // Both 5 and 7 close the circle dialog; any other button value leaves it as it is.
                switch (i) {
                    case 5://取消更新
                        closeCircleDialog();
                        break;
                    case 7:
                        closeCircleDialog();
                        break;
                }

            }
        });
    }

    /**
     * Every message closes the circle dialog and shows the already-new toast, whatever its what or
     * contents.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            closeCircleDialog();
            showCustomToast(R.string.update_yetnew);
        }
    };

    /**
     * A DialogEvent with select false does nothing.
     */
    public void onEventMainThread(DialogEvent event) {
        if (event.select)
            CommonUtils.call(context, "4000000000");

    }

    void showCallDialog() {
        // Only shows the dialog; the call itself happens in onEventMainThread.
        showCommDialog(R.string.make_the_call_dialog, R.string.ismakecall);
    }
}
