/*
 * Builds a horizontal bar of three text tabs with round color icons and keeps the selected look in
 * step with clicks. A click first restyles every tab through setTabsDisplay, then notifies the
 * listener; code that changes the page itself can call setTabsDisplay alone to move the highlight
 * without a callback.
 */
package com.by56.app.view.comm;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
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
 * 主界面底部的三个标签: 首页、问题件、我的。
 * 点击标签时标为选中并回调 onTabSelected(位置); setTabsDisplay 只改变选中显示。
 */
public class MyTabWidget extends LinearLayout {

	/** 标签被选中 */
	public interface OnTabSelectedListener {
		void onTabSelected(int position);
	}

	/**
	 * Tab order follows this array; positions passed to the listener index into it.
	 */
	private static final int[] TITLES = { R.string.tab_home, R.string.tab_problemlist, R.string.tab_mycenter };

	private final List<TextView> mTabs = new ArrayList<TextView>();
	private OnTabSelectedListener mListener;

	public MyTabWidget(Context context) {
		super(context);
		init(context);
	}

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		for (int i = 0; i < TITLES.length; i++) {
			final int index = i;
			TextView tab = new TextView(context);
			tab.setText(TITLES[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tab.setCompoundDrawablePadding(dp(3));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTabsDisplay(getContext(), index);
					if (mListener != null) {
						mListener.onTabSelected(index);
					}
				}
			});
			mTabs.add(tab);
			// Width 0 with weight 1 gives each tab an equal third of the bar.
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Tab 0 starts selected; no listener is set yet, so nothing is notified.
		setTabsDisplay(context, 0);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		mListener = listener;
	}

	/** 把第 index 个标签显示为选中, 其余为未选中 */
	public void setTabsDisplay(Context context, int index) {
		for (int i = 0; i < mTabs.size(); i++) {
			// An index outside 0..2 leaves every tab unselected.
			int color = context.getResources().getColor(i == index ? R.color.theme_blue : R.color.text_gray);
			TextView tab = mTabs.get(i);
			tab.setTextColor(color);
			tab.setSelected(i == index);
			// 图标占位: 一个圆点, 颜色随选中状态
			GradientDrawable icon = new GradientDrawable();
			icon.setShape(GradientDrawable.OVAL);
			icon.setColor(color);
			// setSize gives the oval an intrinsic size, which
			// setCompoundDrawablesWithIntrinsicBounds needs to draw it at 20 dp.
			icon.setSize(dp(20), dp(20));
			tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		}
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}
}
