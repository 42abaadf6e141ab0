/*
 * Builds a row of equal-width tabs from an array of titles, each tab a vertical stack of a text
 * label over a thin underline. The label and underline of every tab are kept in two parallel
 * lists, and setTabsDisplay walks both lists to color the chosen label blue and show only its
 * underline. A tap on a tab first updates that display and then tells the registered listener
 * which index was tapped.
 */
package com.by56.app.view.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by56.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面顶部的标签条 (放在 ViewPager 或 Fragment 区域上方)。
 * 每个标题一个等宽标签, 选中的标签文字变蓝并显示下划线; 点击标签回调 onIndicatorSelected。
 */
public class TopIndicator extends LinearLayout {

	/** 标签被点击 */
	public interface OnTopIndicatorListener {
		void onIndicatorSelected(int index);
	}

	/**
	 * Index i in both lists belongs to tab i; init fills them together and setTabsDisplay reads
	 * them by the same index.
	 */
	private final List<TextView> mTabTexts = new ArrayList<TextView>();
	private final List<View> mTabLines = new ArrayList<View>();
	private OnTopIndicatorListener mListener;

	public TopIndicator(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.white));
	}

	public TopIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setBackgroundColor(getResources().getColor(R.color.white));
	}

	/**
	 * 按标题建标签, 第一个为选中。
	 *
	 * @param titles 标题
	 * @param iconResIds 每个标题左侧的图标, 可为 null
	 */
	public void init(String[] titles, int[] iconResIds) {
		// Clearing the views and both lists first lets init be called again with new titles
		// without leftover tabs.
		removeAllViews();
		mTabTexts.clear();
		mTabLines.clear();
		int lineHeight = dp(2);
		for (int i = 0; i < titles.length; i++) {
			final int index = i;
			LinearLayout tab = new LinearLayout(getContext());
			tab.setOrientation(VERTICAL);
			tab.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView text = new TextView(getContext());
			text.setText(titles[i]);
			text.setGravity(Gravity.CENTER);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// The bottom padding is reduced by the 2dp underline height, so label plus underline
			// is as tall as a label with even 10dp padding.
			text.setPadding(0, dp(10), 0, dp(10) - lineHeight);
			// An icon array shorter than titles leaves the later tabs without icons.
			if (iconResIds != null && i < iconResIds.length) {
				text.setCompoundDrawablesWithIntrinsicBounds(iconResIds[i], 0, 0, 0);
				text.setCompoundDrawablePadding(dp(4));
			}
			View line = new View(getContext());
			line.setBackgroundColor(getResources().getColor(R.color.theme_blue));
			tab.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			tab.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTabsDisplay(getContext(), index);
					if (mListener != null) {
						mListener.onIndicatorSelected(index);
					}
				}
			});
			mTabTexts.add(text);
			mTabLines.add(line);
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		setTabsDisplay(getContext(), 0);
	}

	public void setOnTopIndicatorListener(OnTopIndicatorListener listener) {
		mListener = listener;
	}

	/** 把第 index 个标签显示为选中 */
	public void setTabsDisplay(Context context, int index) {
		for (int i = 0; i < mTabTexts.size(); i++) {
			boolean selected = i == index;
			mTabTexts.get(i).setTextColor(context.getResources().getColor(selected ? R.color.theme_blue : R.color.text_dark));
			// INVISIBLE rather than GONE keeps the underline's 2dp of space, so tabs keep one
			// height as the selection moves; an index outside the range leaves every tab
			// unselected.
			mTabLines.get(i).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
