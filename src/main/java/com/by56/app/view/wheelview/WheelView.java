/*
 * A NumberPicker that shows values zero-padded to two digits, keeps its inner text field from
 * taking focus so values change by scrolling, and wraps from end to start. Every constructor runs
 * the same init, so inflated wheels and wheels built in code behave alike. setRange moves both
 * bounds at once while keeping the current value inside them.
 */
package com.by56.app.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 日期时间选择用的一个滚轮 (timepicker 布局中的年、月、日、时、分), 数字按两位显示, 到头后循环。
 */
public class WheelView extends NumberPicker {

	private static final NumberPicker.Formatter TWO_DIGITS = new NumberPicker.Formatter() {
		@Override
		public String format(int value) {
			return value < 10 ? "0" + value : String.valueOf(value);
		}
	};

	public WheelView(Context context) {
		super(context);
		init();
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setFormatter(TWO_DIGITS);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setWrapSelectorWheel(true);
	}

	/** 设置取值范围, 当前值超出时落在范围内 */
	void setRange(int min, int max) {
		int value = getValue();
		// 先放宽再收紧, 避免 min > 旧 max 时出错
		setMinValue(Math.min(min, getMinValue()));
		// Example: going from 1..12 to 20..40, min stays 1, max becomes 40, then min becomes 20,
		// so min never passes max along the way.
		setMaxValue(max);
		setMinValue(min);
		// The value read before the change is clamped to the new bounds; 31 under a new range of
		// 1..28 becomes 28.
		setValue(Math.max(min, Math.min(max, value)));
	}
}
