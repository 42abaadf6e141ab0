/*
 * Inflates a top bar layout into itself and exposes its back, title and right-side views as public
 * fields. Back finishes the hosting Activity and picks the exit transition from backType, which
 * setBackType sets.
 */
package com.by56.app.view.comm;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by56.app.R;

/**
 * 顶部导航栏: 返回、标题、右侧文字和图标; 返回默认关闭当前页面
 */
public class TopBarView extends RelativeLayout {

	public TextView mTvBack;
	public TextView mTvTitle;
	public TextView mTvRight;
	public ImageView mIvRight;

	/** 0: 向右退出; 1: 向下退出 (从下往上打开的页面) */
	private int backType;

	public TopBarView(Context context) {
		// Every constructor ends in the three-argument one, which does the inflation.
		this(context, null);
	}

	public TopBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TopBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// attachToRoot true adds the inflated views under this layout, so findViewById below finds
		// them.
		LayoutInflater.from(context).inflate(R.layout.view_top_bar, this, true);
		mTvBack = (TextView) findViewById(R.id.top_bar_back_tv);
		mTvTitle = (TextView) findViewById(R.id.top_bar_title_tv);
		mTvRight = (TextView) findViewById(R.id.top_bar_right_tv);
		mIvRight = (ImageView) findViewById(R.id.top_bar_right_iv);
		mTvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a non-Activity context the back button does nothing.
				if (getContext() instanceof Activity) {
					Activity activity = (Activity) getContext();
					activity.finish();
					if (backType == 1) {
						// overridePendingTransition is called right after finish so it applies to
						// this closing.
						activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
					} else {
						// Any backType other than 1 takes this branch.
						activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
					}
				}
			}
		});
	}

	public void setTitle(String title) {
		mTvTitle.setText(title);
	}

	/** size 单位 sp */
	public void setTitle(String title, int size) {
		mTvTitle.setText(title);
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setBackType(int backType) {
		this.backType = backType;
	}
}
