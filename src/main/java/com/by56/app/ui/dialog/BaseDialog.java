/*
 * Dialog base using the CustomDialogs style. It keeps the context for subclasses and closes on a
 * touch outside.
 */
package com.by56.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.by56.app.R;

/**
 * 无标题栏的自定义对话框基类, 点外部可关闭
 */
public class BaseDialog extends Dialog {

	protected Context context;

	public BaseDialog(Context context) {
		super(context, R.style.CustomDialogs);
		this.context = context;
		setCanceledOnTouchOutside(true);
	}
}
