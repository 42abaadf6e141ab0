/*
 * Shows a success page in one of two forms: a registration success, which keeps the layout's text,
 * or an order success with the order section shown. ButterKnife fills the view fields, while
 * xUtils ViewUtils.inject wires the @OnClick handler. Tapping the phone view dials the number it
 * displays, and the confirm button opens MainActivity and closes this page.
 */
package com.by56.app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 订单成功页面
 *
 */

public class SuccessActivity extends BaseActivity {
    @InjectView(R.id.continue_btn)
    Button continue_btn;
    @InjectView(R.id.successs_result_tv)
    TextView successs_result_tv;
    @InjectView(R.id.success_order_ll)
    LinearLayout success_order_ll;
    @InjectView(R.id.phone)
    TextView phone;

    /**
     * 跳转该界面外部入口
     *
     * @param bundle
     */
    public static void goToPage(Bundle bundle) {
        startActivity(SuccessActivity.class, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_success);
        ButterKnife.inject(this);
        // ViewUtils.inject is what connects myOnClick to the phone and btn_confirm clicks;
        // ButterKnife alone does not handle the xUtils @OnClick.
        ViewUtils.inject(this);
    }

    @Override
    protected void initData() {
        // The "success" bundle is optional. Without it, or with a success_type other than 0, the
        // page shows an order success; type 0 keeps the layout's register text under the register
        // title.
        Bundle bundle = getIntent().getBundleExtra("success");
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without success_type is
            // treated as a registration success.
            int type = bundle.getInt("success_type");
            if (type == 0) {
                initTitleBar(R.string.register_success);
                return;
            }
        }
        successs_result_tv.setText(R.string.order_success_info);
        success_order_ll.setVisibility(View.VISIBLE);
        // INVISIBLE hides the continue button but keeps its space in the layout.
        continue_btn.setVisibility(View.INVISIBLE);
        initTitleBar(R.string.order_success);
    }

    @OnClick({R.id.phone, R.id.btn_confirm})
    public void myOnClick(View v) {
        switch (v.getId()) {
            case R.id.phone:// 拨打电话
                // The number is taken from the phone TextView's current text, trimmed; ACTION_CALL
                // dials directly and needs the CALL_PHONE permission.
                String number = phone.getText().toString().trim();
                Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                startActivity(call);
                break;
            case R.id.btn_confirm:// 返回首页
                // A new MainActivity is started with a plain intent, and finish removes this page
                // from the back stack.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
