/*
 * About screen that shows the app version and sends row taps to other screens. initView inflates
 * the layout and injects version_tv. initData then looks up the row layouts by id, makes this
 * activity their click listener and fills in the version text, so initView has to run before
 * initData. onClick branches on the tapped view's id to start either the web screen or the company
 * screen.
 */
package com.by56.app.ui.mycenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseWebActivity;
import com.by56.app.utils.AppHelper;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_about_company;
    private LinearLayout ll_call_phone;
    private LinearLayout ll_about_us_zj;
    private Intent intent;
    private LinearLayout ll_about_us_productservice; //产品功能
    private String about = "http://www.company.example/News/Newsdetails.aspx?cid=766&catacode=NEWS";
    @InjectView(R.id.version_tv)
    TextView version_tv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
        ButterKnife.inject(this);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Registers this activity on all four rows, so each tap ends in onClick.
     */
    private void initListerner() {
        ll_about_us_zj.setOnClickListener(this);
        ll_about_company.setOnClickListener(this);
        ll_call_phone.setOnClickListener(this);
        ll_about_us_productservice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the official-site row and the company row start a screen; any other id reaches
        // default and nothing happens.
        switch (v.getId()) {
            case R.id.ll_about_us_zj://打开官网
            {
                // BaseWebActivity gets the address to load through the "url" extra.
                intent = new Intent(context, BaseWebActivity.class);
                intent.putExtra("url", "http://www.company.example");
                startActivity(intent);
            }
            break;
            case R.id.ll_about_company://关于公司
                intent = new Intent(context, AboutBy56Activity.class);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    // 打开浏览器
    private void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.about_by56);
        ll_about_us_zj = (LinearLayout) findViewById(R.id.ll_about_us_zj);
        ll_about_company = (LinearLayout) findViewById(R.id.ll_about_company);
        ll_call_phone = (LinearLayout) findViewById(R.id.ll_call_phone);
        ll_about_us_productservice = (LinearLayout) findViewById(R.id.ll_about_us_productservice);
        initListerner();
        initVersion();
    }

    private void initVersion() {
        // The text is the version_name prefix followed directly by the version that AppHelper
        // reports; no separator is added here.
        String appVersion = AppHelper.getAppVersion(context);
        String by56 = getString(R.string.version_name);
        version_tv.setText(by56 + appVersion);
    }
}
