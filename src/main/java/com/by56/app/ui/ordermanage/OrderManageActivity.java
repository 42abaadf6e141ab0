/*
 * Hosts a tabbed order list, with a TopIndicator above a ViewPager, joined through TabPagerAdapter
 * over a shared fragment list. initView binds the two views. initData then loads the tab titles,
 * builds the adapter, initialises the indicator and fills the pager. Tapping an indicator tab
 * reaches onIndicatorSelected, which moves the pager to the same index.
 */
package com.by56.app.ui.ordermanage;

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

public class OrderManageActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener {

    @InjectView(R.id.topindicator)
    TopIndicator topindicator;
    /**
     * This list is passed to the adapter while it is still empty. initPager adds the four pages
     * afterwards and then notifies the adapter.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    @InjectView(R.id.view_pager)
    ViewPager view_pager;
    private TabPagerAdapter mPagerAdapter;
    private String[] titles;


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_viewpager);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        isSwipeBack = false;

        initTitleBar(R.string.my_manage);
        titles = getResources().getStringArray(R.array.my_order_titles);
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), view_pager, fragments, topindicator, context);
        topindicator.init(titles, null);
        topindicator.setOnTopIndicatorListener(this);
        initPager();
    }

    private void initPager() {
        // Pages 0 and 1 are MyOrderFragment for order types 1 and 2. Pages 2 and 3 are separate
        // AirSeaOrderFragment instances. The order of this list sets which page each indicator
        // index selects.
        fragments.add(MyOrderFragment.newInstance(1));
        fragments.add(MyOrderFragment.newInstance(2));
        fragments.add(new AirSeaOrderFragment());
        fragments.add(new AirSeaOrderFragment());
        view_pager.setAdapter(mPagerAdapter);
        view_pager.invalidate();
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIndicatorSelected(int index) {
        view_pager.setCurrentItem(index);
    }
}
