/*
 * Progress dialog with a message, set up fully in the constructor. Touching outside does not close
 * it, so the caller has to dismiss it.
 */
package com.by56.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.by56.app.R;

/**
 * 圆形进度框 + 提示文字; 构造时不显示
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, String msg) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.dialog_custom_progress);
		TextView tvMsg = (TextView) findViewById(R.id.progress_msg_tv);
		tvMsg.setText(msg);
		setCanceledOnTouchOutside(false);
	}
}
