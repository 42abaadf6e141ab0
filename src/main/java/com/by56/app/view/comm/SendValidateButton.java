/*
 * Runs the countdown on a main-thread handler: mTick reposts itself each second until the count
 * reaches 0, then stopTick restores the saved text and enables the button.
 */
package com.by56.app.view.comm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.by56.app.R;

/**
 * 获取验证码按钮。
 * startTickWork 后按钮不可用并倒计时 60 秒 ("60秒后重发"), 倒计时期间不会被重新启用; 结束后恢复原文字并可再次点击。
 */
public class SendValidateButton extends Button {

	private static final int TICK_SECONDS = 60;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private CharSequence mNormalText;
	private int mLeftSeconds;
	private boolean mTicking;

	/**
	 * Starting from 60, the text shows 59 after one second, and after 60 ticks the count hits 0
	 * and the button is restored.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			mLeftSeconds--;
			if (mLeftSeconds <= 0) {
				stopTick();
			} else {
				showLeft();
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	public SendValidateButton(Context context) {
		super(context);
	}

	public SendValidateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SendValidateButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 开始倒计时 */
	public void startTickWork() {
		if (mTicking) {
			return;
		}
		// The normal text is saved before the countdown overwrites it.
		mNormalText = getText();
		mTicking = true;
		super.setEnabled(false);
		mLeftSeconds = TICK_SECONDS;
		showLeft();
		mHandler.postDelayed(mTick, 1000);
	}

	private void showLeft() {
		setText(getContext().getString(R.string.send_validate_countdown, mLeftSeconds));
	}

	private void stopTick() {
		mHandler.removeCallbacks(mTick);
		mTicking = false;
		setText(mNormalText);
		super.setEnabled(true);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// 倒计时期间输入框的监听会试图启用按钮, 此时保持不可用
		if (mTicking && enabled) {
			return;
		}
		// Disabling always passes through.
		super.setEnabled(enabled);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removing the pending tick stops the handler from running against a detached view.
		mHandler.removeCallbacks(mTick);
		mTicking = false;
	}
}
