/*
 * View helpers: a progress dialog factory, an empty check over form fields, red marking of
 * required labels, and height animations. Collapse and expand share createHeightAnimator and both
 * end by restoring WRAP_CONTENT so the view can size itself again.
 */
package com.by56.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by56.app.ui.dialog.CustomProgressDialog;

import java.util.ArrayList;

/**
 * 界面工具
 */
public class MyViewUtils {

	/** 带文字的圆形进度框 (未显示) */
	public static Dialog createProgressDialog(Context context, String msg) {
		return new CustomProgressDialog(context, msg);
	}

	/** 列表中任一文字控件 (输入框、按钮、文字) 内容为空 (去掉首尾空白) 时为 true */
	public static boolean isEmpty(ArrayList<View> views) {
		for (View view : views) {
			// Views that are not TextViews are skipped; EditText and Button count as subclasses;
			// an empty list gives false.
			if (view instanceof TextView && TextUtils.isEmpty(((TextView) view).getText().toString().trim())) {
				return true;
			}
		}
		return false;
	}

	/** 把每个标签的 "*" (没有时为第一个字) 标成红色 */
	public static void highlightView(ArrayList<TextView> views) {
		for (TextView view : views) {
			int star = view.getText().toString().indexOf('*');
			// Without a star the first character is marked; an empty label is left alone because
			// highlight rejects start 0 with end 0.
			int start = star >= 0 ? star : 0;
			StringUtil.highlight(start, start + 1, view);
		}
	}

	/** 收起: 高度渐变到 0 后隐藏 */
	public static void animateCollapsing(final View view) {
		final int height = view.getHeight();
		// A view that is already hidden or not laid out has nothing to animate.
		if (view.getVisibility() == View.GONE || height == 0) {
			view.setVisibility(View.GONE);
			return;
		}
		ValueAnimator animator = createHeightAnimator(view, height, 0);
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.GONE);
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				// Restoring WRAP_CONTENT keeps the 0 height from sticking, so a later expand can
				// measure the full content.
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				view.setLayoutParams(lp);
			}
		});
		animator.start();
	}

	/** 展开: 显示后高度从 0 渐变到内容高度 */
	public static void animateExpanding(final View view) {
		view.setVisibility(View.VISIBLE);
		// Width is measured at the parent's exact width when the parent is a View, so wrapped text
		// gets the right height; height is unspecified to get the full content height.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(
				view.getParent() instanceof View ? ((View) view.getParent()).getWidth() : 0,
				view.getParent() instanceof View ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		ValueAnimator animator = createHeightAnimator(view, 0, view.getMeasuredHeight());
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				view.setLayoutParams(lp);
			}
		});
		animator.start();
	}

	private static ValueAnimator createHeightAnimator(final View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.setDuration(200);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				ViewGroup.LayoutParams lp = view.getLayoutParams();
				// Each frame writes the animated height and reapplies the params to trigger a
				// layout pass; ofInt yields Integer values.
				lp.height = (Integer) animation.getAnimatedValue();
				view.setLayoutParams(lp);
			}
		});
		return animator;
	}
}
