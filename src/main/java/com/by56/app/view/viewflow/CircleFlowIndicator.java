/*
 * Draws a centered row of small dots, one per page, filling the dot of the current page with solid
 * white and the rest with half-transparent white. The dot count comes from setCircleCount when
 * positive, otherwise from the attached ViewFlow's side buffer. ViewFlow calls onSwitched with its
 * adapter position, which is wrapped by the count.
 */
package com.by56.app.view.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 轮播图下方的圆点页码指示器。
 * 圆点个数为 setCircleCount 设定的值, 未设定时为 ViewFlow 的 side buffer (调用方设为图片数);
 * 当前页 (位置对圆点个数取余) 画实心白点, 其余为半透明白点。
 */
public class CircleFlowIndicator extends View {

	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private float mSpacing;
	private int mCircleCount;
	private int mCurrentPosition;
	private ViewFlow mViewFlow;

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getResources().getDisplayMetrics());
		// The gap between dots equals one diameter, so centers are four radii apart.
		mSpacing = mRadius * 2;
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(Color.WHITE);
		mPaintInactive.setStyle(Paint.Style.FILL);
		mPaintInactive.setColor(0x80FFFFFF);
	}

	/** 圆点个数 (图片数) */
	public void setCircleCount(int count) {
		mCircleCount = count;
		requestLayout();
		invalidate();
	}

	public void setViewFlow(ViewFlow viewFlow) {
		mViewFlow = viewFlow;
		requestLayout();
		invalidate();
	}

	/** ViewFlow 翻页后调用 */
	void onSwitched(int position) {
		mCurrentPosition = position;
		invalidate();
	}

	private int getCount() {
		if (mCircleCount > 0) {
			return mCircleCount;
		}
		return mViewFlow != null ? mViewFlow.getSideBuffer() : 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count <= 0) {
			return;
		}
		float step = 2 * mRadius + mSpacing;
		float total = count * 2 * mRadius + (count - 1) * mSpacing;
		// With count 3 the row is 3 diameters plus 2 gaps, i.e. 10 radii, and the first center
		// sits half the spare content width plus one radius in from the left padding.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + mRadius;
		float cy = getPaddingTop() + mRadius;
		// Position 4 with 3 dots lights dot 1.
		int current = mCurrentPosition % count;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, mRadius, i == current ? mPaintActive : mPaintInactive);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getCount();
		// The added pixel keeps the truncating int cast from clipping the last dot's edge.
		int desiredWidth = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius
				+ Math.max(0, count - 1) * mSpacing + 1);
		int desiredHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
	}
}
