/*
 * Shows a colored text bar at the top of a container view inside an activity and removes it after
 * the style's duration. When the activity has no view with that id, a short Toast is shown
 * instead. Each container holds at most one bar at a time, found again through a fixed tag.
 */
package com.by56.app.view.crouton;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.by56.app.R;

/**
 * 顶部提示条: 显示在页面的 viewGroupResId 容器顶部, 到时自动移除; 页面没有该容器时改用 Toast
 */
public class Crouton {

	private static final String TAG = "crouton";

	private final Activity activity;
	private final CharSequence text;
	private final Style style;
	private final int viewGroupResId;

	private Crouton(Activity activity, CharSequence text, Style style, int viewGroupResId) {
		this.activity = activity;
		this.text = text;
		this.style = style;
		this.viewGroupResId = viewGroupResId;
	}

	public static Crouton makeText(Activity activity, CharSequence text, Style style, int viewGroupResId) {
		return new Crouton(activity, text, style, viewGroupResId);
	}

	public void show() {
		final ViewGroup group = (ViewGroup) activity.findViewById(viewGroupResId);
		if (group == null) {
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			return;
		}
		final TextView tv = new TextView(activity);
		// 10dp in pixels, e.g. density 2.0 gives 20px.
		int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		tv.setTextColor(activity.getResources().getColor(R.color.white));
		tv.setBackgroundColor(activity.getResources().getColor(style.backgroundColorResId));
		// 同一容器只保留最新的一条提示, 容器里原有的控件不动
		View old = group.findViewWithTag(TAG);
		if (old != null) {
			group.removeView(old);
		}
		tv.setTag(TAG);
		// Index 0 puts the bar above any views already in the container.
		group.addView(tv, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		group.setVisibility(View.VISIBLE);
		// The delayed task removes only this TextView, so a newer bar that replaced it stays.
		tv.postDelayed(new Runnable() {
			@Override
			public void run() {
				group.removeView(tv);
			}
		}, style.durationMs);
	}
}
