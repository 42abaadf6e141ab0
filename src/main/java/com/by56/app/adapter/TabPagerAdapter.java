/*
 * Serves fragments from the caller's list to a ViewPager and listens to that same pager. Selecting
 * a page calls TopIndicator.setTabsDisplay with the page's position. The adapter registers itself
 * as page listener in its constructor, and scroll callbacks do nothing.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.by56.app.base.BaseFragment;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;

/**
 * ViewPager 中的一组 Fragment, 与上方的 TopIndicator 联动: 翻页时标签跟着选中。
 * 直接使用调用者的列表, 列表在构造后才填入的页面在 notifyDataSetChanged 后生效。
 */
public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

	private final ArrayList<BaseFragment> fragments;
	private final TopIndicator topIndicator;
	private final Context context;

	public TabPagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<BaseFragment> fragments,
			TopIndicator topIndicator, Context context) {
		super(fm);
		this.fragments = fragments;
		this.topIndicator = topIndicator;
		this.context = context;
		// Each adapter built on a pager adds one more listener to it, and none is removed here.
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A null indicator is allowed; page changes are then ignored.
		if (topIndicator != null) {
			topIndicator.setTabsDisplay(context, position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
