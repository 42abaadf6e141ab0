/*
 * Shows the common-problems screen: initView sets its layout and title, and initData does nothing.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;

/**
 * 常见问题
 */
public class UsualProblemActivity extends BaseActivity {

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_usual_problem);
		initTitleBar(R.string.usual_problem);
	}

	@Override
	protected void initData() {

	}
}
