/*
 * Hosts a ProgressWebView. initView binds it, initData sets the title bar and loads the url extra,
 * and onDestroy destroys the web view before the activity goes.
 */
package com.by56.app.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.by56.app.R;
import com.by56.app.view.comm.ProgressWebView;

/**
 * 网页: 打开 extra "url" 的页面, 标题取 extra "title" (没有时为应用名)。返回键先在网页内后退。
 */
public class BaseWebActivity extends BaseActivity {

	private ProgressWebView webView;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_web);
		webView = (ProgressWebView) findViewById(R.id.web_view);
	}

	@Override
	protected void initData() {
		String title = getIntent().getStringExtra("title");
		initTitleBar(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title, false);
		webView.setWebView();
		String url = getIntent().getStringExtra("url");
		// An empty or missing url leaves the page blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the web history first and leaves the activity only when no history is left.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}
}
