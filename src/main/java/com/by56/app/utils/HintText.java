/*
 * Gives a view's hint its own text size by wrapping the existing hint in a size span.
 */
package com.by56.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

/**
 * 提示文字 (hint) 的字号与输入文字分开设定。
 */
public class HintText {

	/** 把控件现有的 hint 设为 textSizeSp 大小; 没有 hint 时不变 */
	public static void setHint(TextView view, int textSizeSp) {
		CharSequence hint = view.getHint();
		if (hint == null || hint.length() == 0) {
			return;
		}
		SpannableString ss = new SpannableString(hint.toString());
		// The true argument makes AbsoluteSizeSpan read the size as dp; the span covers the whole
		// hint.
		ss.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setHint(new SpannedString(ss));
	}
}
