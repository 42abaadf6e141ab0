/*
 * Shows the splash layout, turns off swipe-back for this screen and starts an update check. It
 * then opens MainActivity once a GO_HOME message, sent with a delay of ConstantsValue.FLASHTIME,
 * reaches the handler.
 */
package com.by56.app.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.global.ConstantsValue;
import com.by56.app.utils.SharePrefUtil;
import com.umeng.update.UmengUpdateAgent;

public class FlashActivity extends BaseActivity {

	/** 去往引导页 */
	private final static int GO_GUIDE = 200;
	/** 去往首页 */
	private final static int GO_HOME = 100;

	boolean isFirst = false;
	@InjectView(R.id.loading_image)
	@Optional
	ImageView mLoading_image;
	/**
	 * The handler is created with the activity, so handleMessage runs on the main thread. Both
	 * codes open MainActivity, and GO_GUIDE passes an explicit null second argument.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GO_GUIDE:
				startActivity(MainActivity.class, null);
				break;
			case GO_HOME:
				startActivity(MainActivity.class);
				break;
			}
		}
	};

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_flash);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {

		isSwipeBack = false;

		/** 友盟 */
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The update check is allowed on mobile data as well as Wi-Fi, because the only-Wi-Fi
		// setting is turned off just before it starts.
		UmengUpdateAgent.update(this);
		mHandler.sendEmptyMessageDelayed(GO_HOME, ConstantsValue.FLASHTIME);
	}

	private void animationGoHome() {
		AlphaAnimation alpha = new AlphaAnimation(0.6f, 1.0f);
		alpha.setDuration(500);
		mLoading_image.setAnimation(alpha);
		alpha.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				startActivity(MainActivity.class, null);

				SharePrefUtil.saveBoolean(context, ConstantsValue.IS_EXITAPP,
						false);

			}
		});
	}

}
