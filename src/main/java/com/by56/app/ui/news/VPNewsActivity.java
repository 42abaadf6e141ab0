/*
 * Hosts a two-tab news pager, with an industry tab and a notice tab, under a top indicator whose
 * taps select the matching page. initView sets the layout and binds the views. initData loads the
 * tab titles, builds the pager adapter over the shared fragments list and wires the indicator. It
 * then calls initPager, which fills that list and attaches the adapter. goToPage starts the
 * activity with an empty bundle.
 */
package com.by56.app.ui.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseFragment;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;

public class VPNewsActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener {
	@InjectView(R.id.topindicator)
	TopIndicator topindicator;
	@InjectView(R.id.view_pager)
	ViewPager view_pager;
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private String[] titles;
	private int type;
	private Bundle bundle;
	private TabPagerAdapter mPagerAdapter;

	public static void goToPage() {
		Bundle bundle = new Bundle();
		startActivity(VPNewsActivity.class, bundle);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_viewpager);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		isSwipeBack = false;
		initTitleBar(R.string.news);
		titles = this.getResources().getStringArray(R.array.news_viewpager);
		// The adapter receives the fragments list while it is still empty; initPager adds the
		// pages afterwards and then notifies the adapter.
		mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), view_pager, fragments, topindicator, context);
		topindicator.init(titles, null);
		topindicator.setOnTopIndicatorListener(this);
		initPager();
	}

	private void initPager() {
		// Tab order follows the order of these adds, with industry at index 0 and notice at 1.
		// onIndicatorSelected passes the indicator index straight to setCurrentItem, so the titles
		// array must list the tabs in this order.
		fragments.add(NewsIndustryFragment.newInstance());
		fragments.add(NewsNoticeFragment.newInstance());
		view_pager.setAdapter(mPagerAdapter);
		view_pager.invalidate();
		mPagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onIndicatorSelected(int index) {
		view_pager.setCurrentItem(index);
	}
}
