/*
 * Shows the confirmation screen after a pickup order is accepted. The title bar hides its back
 * control and shows a right-hand button that opens MainActivity and then calls AppManager's
 * finishAllActivity.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;
import android.view.View;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.utils.AppManager;

public class PickupSuccessActivity extends BaseActivity {
    public static void goToPage() {
        // No extras are passed; the screen needs no input.
        startActivity(PickupSuccessActivity.class,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pickup_success);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.pickup_goods);
        // With back hidden, the title bar only offers the home button as a way out.
        topBarView.mTvBack.setVisibility(View.GONE);
        topBarView.mTvRight.setVisibility(View.VISIBLE);
        topBarView.mTvRight.setText(R.string.home_back);
        topBarView.mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MainActivity.class, null);
                // MainActivity is started before finishAllActivity is called on the activities
                // AppManager manages.
                AppManager.getAppManager().finishAllActivity();
            }
        });
    }
}
