/*
 * Hosts a tabbed view pager of address lists under a top indicator. goToPage starts it with a type
 * in the extras. initData reads that type, picks the title, builds a TabPagerAdapter over the
 * fragments list and sets up the indicator, then initPager fills the list and attaches the
 * adapter. Only the ADDRESS_MANAGE type gets pages: a receive list and a send list, in that order.
 * Tapping an indicator tab moves the pager to the same index.
 */
package com.by56.app.ui.address;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseFragment;
import com.by56.app.global.ConstantsValue;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;

/**
 * 寄件地址 收件地址管理
 * 参数：type
 */
public class AddressManageActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener {

    @InjectView(R.id.topindicator)
    TopIndicator topindicator;
    @InjectView(R.id.view_pager)
    ViewPager view_pager;
    private TabPagerAdapter mPagerAdapter;

    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private String[] titles;
    private Bundle bundle;
    private int type;

    public static void goToPage(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("address_manage_type", type);
        startActivity(AddressManageActivity.class, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_viewpager);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        isSwipeBack = false;
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing below runs, so there is no title, adapter, indicator setup or
        // pages.
        if (bundle != null) {
            type = bundle.getInt("address_manage_type");
            if (type == ConstantsValue.ADDRESS_MANAGE) {
                initTitleBar(R.string.address_manage);
            } else {
                initTitleBar(R.string.add_address);
            }
            titles = getResources().getStringArray(R.array.address_manage_titles);
            // The adapter is built over fragments while the list is still empty; initPager adds
            // the pages and then calls notifyDataSetChanged.
            mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), view_pager, fragments, topindicator, context);
            topindicator.init(titles, null);
            topindicator.setOnTopIndicatorListener(this);
            initPager();
        }
    }


    private void initPager() {
        // Any other type leaves the list empty, so the pager has no pages.
        if (type == ConstantsValue.ADDRESS_MANAGE) {
            fragments.add(AddressListFragment.newInstance(ConstantsValue.ADDRESS_MANAGE_RECEIVE));
            fragments.add(AddressListFragment.newInstance(ConstantsValue.ADDRESS_MANAGE_SEND));
        }
        view_pager.setAdapter(mPagerAdapter);
        view_pager.invalidate();
        mPagerAdapter.notifyDataSetChanged();
    }


    @Override
    public void onIndicatorSelected(int index) {
        view_pager.setCurrentItem(index);

    }
}
