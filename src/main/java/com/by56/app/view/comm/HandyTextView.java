/*
 * Text view that shows null text as an empty string.
 */
package com.by56.app.view.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表对话框的行文字; setText(null) 显示为空。
 */
public class HandyTextView extends TextView {

	public HandyTextView(Context context) {
		super(context);
	}

	public HandyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HandyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// The other setText overloads route through this one, so a null from any of them becomes
		// "" here.
		super.setText(text == null ? "" : text, type);
	}
}
