/*
 * Shows the user's coupons in a paged pull-to-refresh list. initData wires the adapter to the
 * shared list and fetches page 1. onRefresh empties the list and fetches page 1 again, and
 * onLoadMore advances PAGE_INDEX and fetches the next page. Each successful response appends its
 * items, decides whether load-more stays on, notifies the adapter and stops the list's spinners. A
 * page with no items turns load-more off and, when nothing has been loaded, swaps the list for the
 * failure view.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.CouponAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.CouponBean;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.xlist.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 优惠券列表
 */
public class CouponsActivity extends BaseActivity implements XListView.IXListViewListener {

    @InjectView(R.id.list_coupons)
    XListView xListView;
    @InjectView(R.id.ll_load_fail)
    LinearLayout ll_load_fail;


    /**
     * Built over the same list instance as the list field, so rows change only through that list
     * plus notifyDataSetChanged.
     */
    private CouponAdapter adapter;

    /**
     * 优惠券状态
     * 1-未使用、2-已使用、3-已过期 4-锁定
     */
    public enum EnumCoupon {
        Null,
        Unused,
        Used,
        Expired,
        Locked;
    }
    /**
     * Null has ordinal 0, so requests send CouponStatus 0; Unused through Locked have ordinals 1
     * to 4, matching the status codes in the enum comment.
     */
    public int COUPONS_STATUS = EnumCoupon.Null.ordinal();
    public static final int PAGE_SIZE = 10;
    /**
     * One-based page counter shared by the refresh, load-more and request code.
     */
    public int PAGE_INDEX = 1;
    /** 登录超时后已重新请求的次数 */
    private int timeOutRetries;
    /**
     * Must be changed in place (clear, addAll), never reassigned, or the adapter would keep
     * showing the old list.
     */
    private List<CouponBean.CouponItems.CouponItem> list = new ArrayList<>();
    boolean hasLoaded = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupons);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData() {
        initTitleBar(R.string.coupons);
        initRefreshListView();
        getCouponFromNet(PAGE_INDEX);
    }

    private void initRefreshListView() {
        xListView.setFooterDividersEnabled(false);
        xListView.setPullRefreshEnable(true);
        adapter = new CouponAdapter(context, list);
        xListView.setAdapter(adapter);
        xListView.setXListViewListener(this);
    }

    /**
     * The request body takes its page number from the PAGE_INDEX field, so callers update the
     * field before calling.
     */
    private void getCouponFromNet(int page) {
        // CouponStatus 优惠券状态（1 正常的/可用的，2 使用过的，3 过期的，4 不可以用的）
        RequestParams paras = new RequestParams();
        paras.put("CouponStatus", COUPONS_STATUS);
        paras.put("PageSize", PAGE_SIZE);
        paras.put("PageIndex", PAGE_INDEX);
        String URL = URLUtils.createURL("/Coupon");
        asyncHttpClient.post(URL, paras, new MyTextResponseHandler(context) {

            @Override
            public void onTimeOut() {
                super.onTimeOut();
                // A timeout retries the same page while auto-login runs, at most
                // MAX_TIMEOUT_RETRIES times and only while the screen is open.
                if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && !isFinishing()) {
                    getCouponFromNet(PAGE_INDEX);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String result) {
                super.onSuccess(statusCode, headers, result);
                LogUtils.d("-------优惠券--->" + result);
                try {
                    CouponBean couponBean = GsonUtil.changeGsonToBean(result,CouponBean.class);
                    List<CouponBean.CouponItems.CouponItem> itemes = couponBean.Data.Itemes;
                    // An empty page ends load-more; the list gives way to the failure view only
                    // when no earlier page is on screen.
                    if (itemes.isEmpty()) {
                        showCustomToast(R.string.no_data);
                        xListView.setPullLoadEnable(false);
                        if (list.isEmpty()) {
                        xListView.setVisibility(View.GONE);
                        ll_load_fail.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                    list.addAll(itemes);
                    hasLoaded = true;
                    // Load-more stays on only when the server reports more than one page and this
                    // page was full. With Total 25, page 1 returns 10 items and load-more is
                    // enabled; page 3 returns 5, so it is disabled. With Total 10, a full page of
                    // 10 still disables it.
                    if (couponBean.Data.Total >PAGE_SIZE && itemes.size() >=PAGE_SIZE){
                        xListView.setPullLoadEnable(true);
                    }else {
                        xListView.setPullLoadEnable(false);
                        xListView.setFooterDividersEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally also runs after the empty-page return and after a parse error, so
                    // the spinners stop and the adapter is notified in every success callback.
                    adapter.notifyDataSetChanged();
                    onLoad();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The list is cleared and the adapter notified before the request, so stale rows vanish at
        // once instead of waiting for the response.
        list.clear();
        adapter.notifyDataSetChanged();
        PAGE_INDEX=1;
        getCouponFromNet(PAGE_INDEX);
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: after page 1 has loaded this requests page 2, and the field already holds
        // 2 when the request reads it.
        getCouponFromNet(++PAGE_INDEX);
    }

    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // Stamps the pull header with the time of this load.
        xListView.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PAGE_INDEX = 1;
    }


}
