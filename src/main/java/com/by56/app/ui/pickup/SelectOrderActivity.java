/*
 * Screen for choosing a pickup order: a TopIndicator tab strip above a ViewPager of five
 * fragments. initView sets the layout and injects the views. initData then sets the title, reads
 * the tab titles, builds the adapter over the still-empty fragments list and hooks up the
 * indicator, after which initPager fills the list and attaches the adapter. Tapping a tab moves
 * the pager to the page at the same index.
 */
package com.by56.app.ui.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseFragment;
import com.by56.app.base.MyApplication;
import com.by56.app.ui.ordermanage.AirSeaOrderFragment;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;

/**
 * 选择订单
 * 
 */
public class SelectOrderActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener{

	/**
	 * Handed to TabPagerAdapter in initData while it is still empty, and filled afterwards by
	 * initPager.
	 */
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    @InjectView(R.id.topindicator)
	TopIndicator topindicator;
    @InjectView(R.id.view_pager)
	ViewPager view_pager;
	private TabPagerAdapter mPagerAdapter;
	private String[] titles;//标题

	/**
	 * Opens the screen through BaseActivity's startActivity with no extras.
	 */
	public static void goToPage() {
		startActivity(SelectOrderActivity.class, null);
	}
	//启动选择订单界面的 Intent
	public static Intent newIntent(){
		return new Intent(MyApplication.getInstance(), SelectOrderActivity.class);
	}
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_select_order);
		ButterKnife.inject(this);

	}

	@Override
	protected void initData() {
		initTitleBar(R.string.select_pickup_order);
		isSwipeBack = false;

		titles = getResources().getStringArray(R.array.select_order_titles);
		// view_pager and topindicator are only set after ButterKnife.inject in initView, so this
		// must run after it.
		mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), view_pager, fragments, topindicator, context);
		topindicator.init(titles, null);
		topindicator.setOnTopIndicatorListener(this);
		//初始化滑动切换界面
		initPager();
	}
	@Override
	public void onIndicatorSelected(int index) {
		// index follows the order set in initPager: 0 and 1 are OrderListEditFragment with
		// arguments 1 and 2, and 2 to 4 are AirSeaOrderFragment.
		view_pager.setCurrentItem(index);
	}
	private void initPager() {
		fragments.add(OrderListEditFragment.newInstance(1));
		fragments.add(OrderListEditFragment.newInstance(2));

		fragments.add(new AirSeaOrderFragment());
		fragments.add(new AirSeaOrderFragment());
		fragments.add(new AirSeaOrderFragment());
		// The adapter is attached only after all five fragments are in the list, and then it is
		// notified of the new count.
		view_pager.setAdapter(mPagerAdapter);
		view_pager.invalidate();
		mPagerAdapter.notifyDataSetChanged();
	}
}
