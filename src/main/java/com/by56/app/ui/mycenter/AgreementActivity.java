/*
 * Shows an agreement text read from the app's assets, with a close icon in the top bar that acts
 * like the back key.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.StringUtil;

public class AgreementActivity extends BaseActivity{
    @InjectView(R.id.agreementcontent_tv)
    TextView agreementcontentTv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.by56_agreements);
        // The right top-bar icon is made visible and calls onBackPressed, so closing leaves the
        // screen the same way back does.
        topBarView.mIvRight.setImageResource(R.drawable.close_icon_1);
        topBarView.mIvRight.setVisibility(View.VISIBLE);
        topBarView.mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The asset is decoded as GBK, so agreement.txt must be stored in that encoding. Any
        // failure, such as a missing file, is only printed, and the text view keeps its layout
        // content.
        try {
           String agreement=StringUtil.convertStreamToString(getAssets().open("agreement.txt"), "GBK");
            LogUtils.d(agreement);
            agreementcontentTv.setText(agreement);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
