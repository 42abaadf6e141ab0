/*
 * Wraps a Dialog whose layout is built in code: an optional title, a content frame, a divider and
 * an optional row of up to two buttons. builder must run first, because every setter and show use
 * the views and dialog it creates. The title and the button row stay hidden until a title or a
 * button is set, and each button is created once and updated on later calls.
 */
package com.by56.app.view.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by56.app.R;

/**
 * 带标题、自定义内容和取消/确定按钮的对话框 (如计划时间的滚轮), 链式设置:
 * new MyAlertDialog(context).builder().setTitle(..).setView(..).setNegativeButton(..).show()。
 * 点任一按钮先执行它的监听再关闭对话框。
 */
public class MyAlertDialog {

	private final Context context;
	private Dialog dialog;
	private TextView titleView;
	private FrameLayout contentLayout;
	private LinearLayout buttonLayout;
	private Button negativeButton;
	private Button positiveButton;

	public MyAlertDialog(Context context) {
		this.context = context;
	}

	/** 建好对话框的界面 */
	public MyAlertDialog builder() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(context.getResources().getColor(R.color.white));
		background.setCornerRadius(dp(8));
		root.setBackgroundDrawable(background);
		// At least 85% of the screen width, e.g. 918px on a 1080px wide screen.
		root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85));

		titleView = new TextView(context);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleView.setTypeface(Typeface.DEFAULT_BOLD);
		titleView.setTextColor(context.getResources().getColor(R.color.text_dark));
		titleView.setPadding(dp(15), dp(15), dp(15), dp(10));
		titleView.setVisibility(View.GONE);
		root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		contentLayout = new FrameLayout(context);
		root.addView(contentLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		View divider = new View(context);
		divider.setBackgroundColor(context.getResources().getColor(R.color.divider));
		root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setVisibility(View.GONE);
		root.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

		dialog = new Dialog(context);
		// The no-title feature has to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		if (window != null) {
			// A transparent window background lets the rounded white background show its corners.
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		return this;
	}

	public MyAlertDialog setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public MyAlertDialog setView(View view) {
		contentLayout.removeAllViews();
		// A view can have only one parent, so it is first taken out of any previous one; adding it
		// while still attached elsewhere throws.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	/** 左边的按钮 (取消) */
	public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
		// Index 0 puts the negative button on the left even if the positive one was added earlier.
		negativeButton = makeButton(negativeButton, text, listener, R.color.text_dark, 0);
		return this;
	}

	/** 右边的按钮 (确定) */
	public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
		// Index -1 appends, so the positive button ends up on the right.
		positiveButton = makeButton(positiveButton, text, listener, R.color.theme_blue, -1);
		return this;
	}

	private Button makeButton(Button button, String text, final View.OnClickListener listener, int colorRes,
			int index) {
		if (button == null) {
			button = new Button(context);
			button.setBackgroundColor(Color.TRANSPARENT);
			button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Zero width with weight 1 gives the buttons equal shares of the row.
			buttonLayout.addView(button, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		button.setText(text);
		button.setTextColor(context.getResources().getColor(colorRes));
		// Setting a new listener replaces the old one, so calling a setter again changes the text,
		// color and action of the same button.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(v);
				}
				// Runs after the caller's listener, so the listener can still read the content
				// views before the dialog closes.
				dialog.dismiss();
			}
		});
		buttonLayout.setVisibility(View.VISIBLE);
		return button;
	}

	public void show() {
		dialog.show();
	}

	private int dp(float value) {
		// Converts dp to pixels, dropping any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}
}
