/*
 * Translucent loading dialog. Its text is set on construction and can be changed with setText.
 * Back cancels it, but a touch outside does not.
 */
package com.by56.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.by56.app.R;

/**
 * 加载中对话框: 构造时不显示, show() 时才出现
 */
public class FlippingLoadingDialog extends Dialog {
	private TextView mTextView;

	public FlippingLoadingDialog(Context context, String text) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		setContentView(R.layout.dialog_flipping_loading);
		mTextView = (TextView) findViewById(R.id.loading_text);
		setText(text);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}

	public void setText(String text) {
		mTextView.setText(text);
	}
}
