/*
 * Static information screen: initView inflates the layout and injects views, then initData puts
 * the title text in the title bar.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;

/**关于公司
 */
public class AboutBy56Activity extends BaseActivity{

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_by56);
        ButterKnife.inject(this);

    }
    @Override
    protected void initData() {
        initTitleBar(R.string.abouts_by56);
    }
}
