/*
 * Lets the list pull past its top or bottom by a fixed distance before springing back, by
 * overriding the limit passed to overScrollBy.
 */
package com.by56.app.view.comm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;

/**
 * 到顶或到底后还能再拉出一段、松手回弹的列表。
 */
public class BounceListView extends ListView {

	private static final float MAX_OVERSCROLL_DP = 60;
	private int mMaxOverScrollY;

	public BounceListView(Context context) {
		super(context);
		init();
	}

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public BounceListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 60 dp in pixels, e.g. 120 px on a density-2 screen.
		mMaxOverScrollY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_OVERSCROLL_DP,
				getResources().getDisplayMetrics());
		// ALWAYS allows overscroll even when the rows fit without scrolling.
		setOverScrollMode(View.OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Only the vertical limit is replaced; the horizontal one passes through.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				mMaxOverScrollY, isTouchEvent);
	}
}
