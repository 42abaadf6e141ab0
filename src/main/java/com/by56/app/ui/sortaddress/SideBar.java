/*
 * Vertical letter index. onDraw splits the height into equal slots for LETTERS and highlights the
 * chosen one. dispatchTouchEvent maps the touch y to a slot and reports each new letter to the
 * listener and to the optional TextView. Releasing or cancelling clears the choice and hides that
 * TextView.
 */
package com.by56.app.ui.sortaddress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.by56.app.R;

/**
 * 右侧 A-Z 字母条: 按住或滑过字母时回调该字母, 并在 setTextView 给的控件中显示它
 */
public class SideBar extends View {

	/**
	 * 27 entries, A to Z then #. Both drawing and touch take the slot count from this length.
	 */
	public static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前按住的字母, -1 为无 */
	private int choose = -1;
	private final Paint paint = new Paint();
	private TextView mTextDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** 按住时显示当前字母的控件 */
	public void setTextView(TextView textDialog) {
		this.mTextDialog = textDialog;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.onTouchingLetterChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		float singleHeight = (float) height / LETTERS.length;
		paint.setAntiAlias(true);
		// The text fills 80% of a slot but never exceeds 12sp.
		paint.setTextSize(Math.min(singleHeight * 0.8f,
				12 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(getResources().getColor(i == choose ? R.color.theme_blue : R.color.text_gray));
			paint.setFakeBoldText(i == choose);
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// The baseline sits 80% of the way down each slot. For example, a height of 540 gives
			// 20px slots, and letter C's baseline is at 40 + 16 = 56.
			float y = singleHeight * i + singleHeight * 0.8f;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// For example, height 540 and y 100 give (int)(100 / 540 * 27) = 5, letter F. A y outside
		// the view can give an index past either end, and that index is skipped below.
		int c = (int) (event.getY() / getHeight() * LETTERS.length);
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setBackgroundColor(getResources().getColor(R.color.transparent));
			choose = -1;
			invalidate();
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
		} else {
			setBackgroundColor(getResources().getColor(R.color.sidebar_pressed_bg));
			// Fires only when the slot changes, so sliding within one letter calls the listener
			// once.
			if (c != choose && c >= 0 && c < LETTERS.length) {
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(LETTERS[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
		}
		// Consumes every touch, so the sidebar keeps the whole gesture.
		return true;
	}
}
