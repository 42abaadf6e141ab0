/*
 * Shows a four-page ViewPager under a tab indicator, in one of two modes chosen by whether the
 * launching intent carries extras. With extras it reads a serialized query under "queryinfo",
 * shows the goods-detail pages and a visible buy button; without extras it shows four
 * logistics-query pages and hides the button. initData builds the pager adapter over the fragments
 * list first, and initPager then fills that list, sets the adapter and notifies it. Picking an
 * indicator tab moves the pager, and the buy button leads either to login or to one of two order
 * screens, depending on the query's type.
 */
package com.by56.app.ui.sendgoods;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.by56.app.R;
import com.by56.app.adapter.TabPagerAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.QueryBean;
import com.by56.app.global.ConstantsValue;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.view.comm.TopIndicator;

import java.util.ArrayList;

public class VPSendGoodsActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener {

    @InjectView(R.id.topindicator)
    TopIndicator topindicator;
    @InjectView(R.id.view_pager)
    ViewPager view_pager;
    @InjectView(R.id.buy_btn)
    Button buy_btn;
    private String id;
    private int type;
    private String weight;
    private String special;
    private TabPagerAdapter mPagerAdapter;
    private String[] titles;
    /**
     * The same list object is handed to mPagerAdapter, so the pages that initPager adds here are
     * the ones the pager shows.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private QueryBean query;

    @Override
    protected void initView(Bundle args) {
        setContentView(R.layout.activity_viewpager);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        isSwipeBack = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When extras are present they are expected to hold the query; its fields are copied
            // here for the detail fragments and for the getters below.
            query = (QueryBean) bundle.getSerializable("queryinfo");
            id = query.CommodityID;
            type = query.t;
            weight = query.weight;
            special = query.specialGoods;
            initTitleBar(R.string.goods_detail);
            titles = getResources().getStringArray(R.array.orderdetail_titles);
            buy_btn.setVisibility(View.VISIBLE);
        } else {
            buy_btn.setVisibility(View.GONE);
            titles = getResources().getStringArray(R.array.send_good_titles);
            initTitleBar(R.string.send_goods);
        }

        // The adapter is built over the still-empty fragments list; initPager adds the four pages
        // later and calls notifyDataSetChanged.
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), view_pager, fragments, topindicator, context);

        topindicator.init(titles, null);
        topindicator.setOnTopIndicatorListener(this);
        // Mode 1 builds the detail pages and goes with the branch above that loaded the query;
        // mode 0 builds the query pages.
        if (bundle != null) {
            initPager(1);
        } else {
            initPager(0);
        }


    }


    @OnClick({R.id.buy_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.buy_btn://立即购买
                buyNow();
                break;
        }
    }

    private void buyNow() {
        if (isLogin()) {    /**已登陆*/
            Bundle bundle = new Bundle();
            bundle.putSerializable("queryinfo", query);
            // Type 1 opens AddOrderActivity with the query in a bundle and type 2 hands the query
            // to AddOrderPacketActivity; for any other type a logged-in tap does nothing.
            if (type == 1) {
                startActivity(AddOrderActivity.class, bundle);
            } else if (type == 2) {
                AddOrderPacketActivity.goToPage(baseAc, query);
            }

        } else {    /**没有登陆*/
            Bundle bundle = new Bundle();
            // When the user is not logged in, only the query's type is passed on to the login
            // screen.
            bundle.putInt("type", query.t);
            LoginActivity.goToPage(bundle);
        }
    }

    private void initPager(int vpType) {
        if (vpType == 1) {
            fragments.add(GoodsIntroductionFragment.newInstance(type, id, weight));
            fragments.add(GoodsDescriptionFragment.newInstance(type, id, weight));
            fragments.add(ServiceRightsFragment.newInstance(ConstantsValue.SERVICERIGHTS_SERVICE));
            fragments.add(ServiceRightsFragment.newInstance(ConstantsValue.SERVICERIGHTS_RIGHTS));
        } else {//物流查询
            fragments.add(new QueryExpressFragment());
            fragments.add(new QueryPacketFragment());
            fragments.add(QueryAirSeaTransportFragment.newInstance(ConstantsValue.AIR));
            fragments.add(QueryAirSeaTransportFragment.newInstance(ConstantsValue.SEACnt));
        }

        view_pager.setAdapter(mPagerAdapter);
        view_pager.invalidate();

        // With four pages and a limit of 4, every page stays created, so swiping between tabs does
        // not rebuild the fragments.
        view_pager.setOffscreenPageLimit(4);

        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onIndicatorSelected(int index) {
        // Keeps the pager in step with the tab chosen in the top indicator.
        view_pager.setCurrentItem(index);
    }

    /**
     * These getters return the copied query fields; in query mode they stay null or 0.
     */
    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }
}
