/*
 * Shows a paged list of pickup orders of one waybill type, lets the user tick orders and returns
 * the ticked ones as JSON to the calling activity. newInstance stores the type in the arguments,
 * and initData reads it back and builds the list. Type 1 loads its first page at once, while other
 * types wait until setUserVisibleHint reports the fragment visible. getData posts the date range,
 * type and page number, then appends each returned page to list, which the adapter also reads.
 * onRefresh clears the list and restarts at page 1, and onLoadMore asks for the next page;
 * hasLoaded, set on the first non-empty page, stops visibility changes from loading again.
 */
package com.by56.app.ui.pickup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.OrderSelectAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.bean.OrderInfo;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.xlist.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class OrderListEditFragment extends BaseFragment implements XListView.IXListViewListener {

    /**
     * Result code passed to setResult together with the selected orders' JSON.
     */
    public static final int RESULT_CODE = 10;
    /**
     * Page last requested, starting at 1; onLoadMore raises it before requesting, and onRefresh
     * and onDestroy set it back to 1.
     */
    public int PAGE_INDEX = 1;
    /** 登录超时后已重新请求的次数 */
    private int timeOutRetries;
    boolean hasLoaded = false;

    @InjectView(R.id.loadfailView)
    LinearLayout loadfailView;
    ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

    @InjectView(R.id.refresh_listview)
    XListView refresh_listview;
    private OrderSelectAdapter adapter;
    /**
     * The same list object is handed to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<MyOrderBean.OrderItems.OrderItem> list = new ArrayList<MyOrderBean.OrderItems.OrderItem>();

    @InjectView(R.id.loading_tv)
    TextView loading_tv;
    @InjectView(R.id.pickup_order_confirm_btn)
    Button pickup_order_confirm_btn;

    List<OrderInfo> orders = null;
    private int type;

    public static final int PAGE_SIZE = 10;

    public OrderListEditFragment() {

    }

    /**
     * The type is stored under key "T", which initData reads back.
     */
    public static OrderListEditFragment newInstance(int type) {
        OrderListEditFragment f = new OrderListEditFragment();
        Bundle args = new Bundle();
        args.putInt("T", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_myorder, null);
        // Injection must come before selectedOrder, which attaches a listener to
        // pickup_order_confirm_btn, a field that is null until injected.
        ButterKnife.inject(this, view);
        selectedOrder();
        return view;
    }

    @Override
    protected void initData() {
        // Requires the fragment to have been created through newInstance, because without
        // arguments getArguments returns null.
        type = getArguments().getInt("T");
        // type is read first because the adapter is built with it.
        initRefreshListView();

        if (type == 1 && !hasLoaded) {
            getData(PAGE_INDEX);
        }
    }

    /**
     * 初始化下拉刷新、上拉加载
     */
    private void initRefreshListView() {
        refresh_listview.setPullRefreshEnable(true);
        adapter = new OrderSelectAdapter(context, list, type);
        refresh_listview.setAdapter(adapter);
        refresh_listview.setXListViewListener(this);
        refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                MyOrderBean.OrderItems.OrderItem item = (MyOrderBean.OrderItems.OrderItem) parent
                        .getItemAtPosition(position);
                Log.i("click", item.OrderNO);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false until the view is attached, so a hint that arrives earlier loads
        // nothing; type 1 is skipped because initData already loads it.
        if (isVisible() && isVisibleToUser && !hasLoaded) {
            LogUtils.d("fragment 可见"
            );

            if (type != 1) {
                getData(PAGE_INDEX);
            }
        }
    }

    /**
     * 获取订单列表信息
     *
     * @param index
     */
    private void getData(int index) {
        RequestParams params = new RequestParams();
        String currentDate = DateUtil.getCurrentDateOrder();
        String startDate = DateUtil.getDate(ConstantsValue.DATE);
        params.put("WaybillType", type + "");
        params.put("BDate", startDate);
        params.put("EDate", currentDate);
        params.put("PageSize", PAGE_SIZE + "");
        params.put("PageIndex", index + "");
        String url = URLUtils.createURL("/Order/Common/Pickup");
        asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
            @Override
            public void onTimeOut() {
                super.onTimeOut();
                // A timeout sends the request again for the current PAGE_INDEX while auto-login
                // runs, at most MAX_TIMEOUT_RETRIES times and only while the fragment is added.
                if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && isAdded()) {
                    getData(PAGE_INDEX);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String result) {
                super.onSuccess(statusCode, headers, result);
                try {
                    Log.i("result", result);
                    MyOrderBean items = GsonUtil.changeGsonToBean(result,
                            MyOrderBean.class);
                    if (items != null) {
                        // A missing Data or Itemes throws here; the catch swallows it and finally
                        // still stops the list's refresh and load-more states.
                        ArrayList<MyOrderBean.OrderItems.OrderItem> itemes = items.Data.Itemes;
                        if (!itemes.isEmpty()) {
                            for (int i = 0; i < itemes.size(); i++) {
                                checkedStates.add(false);
                            }
                            pickup_order_confirm_btn.setVisibility(View.VISIBLE);
                            list.addAll(itemes);
                            hasLoaded = true;
                            // Load-more stays on only when the total exceeds one page and this
                            // page came back full: with Total 25, a page of 10 turns it on and a
                            // page of 5 turns it off; with Total 10, even a full page turns it
                            // off.
                            if (items.Data.Total > PAGE_SIZE && itemes.size() >= PAGE_SIZE) {
                                refresh_listview.setPullLoadEnable(true);
                            } else {
                                refresh_listview.setPullLoadEnable(false);
                            }
                        } else if (!list.isEmpty()) {
                            // An empty later page only ends the paging; the loaded orders and the
                            // confirm button stay.
                            refresh_listview.setPullLoadEnable(false);
                        } else {
                            // An empty first page turns off load-more, shows the failure view and
                            // hides the confirm button.
                            refresh_listview.setPullLoadEnable(false);
                            loadfailView.setVisibility(View.VISIBLE);
                            pickup_order_confirm_btn.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after success and after a parse error alike, so the pull header and
                    // footer always stop spinning.
                    onLoad();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public String getFragName() {

        return "OrderListEditFragment";
    }

    @Override
    public void onRefresh() {
        // Old rows are cleared and shown empty before the new first page is requested, so a
        // refresh never appends to stale data.
        list.clear();
        adapter.notifyDataSetChanged();
        PAGE_INDEX = 1;
        getData(PAGE_INDEX);

    }

    @Override
    public void onLoadMore() {
        // The pre-increment sends page 2 after the first page, page 3 next, and so on.
        getData(++PAGE_INDEX);

    }

    private void onLoad() {
        refresh_listview.stopRefresh();
        refresh_listview.stopLoadMore();
        // Stamps the pull header with the current time as the last refresh.
        refresh_listview.setRefreshTime(DateUtil.getCurrentTime());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PAGE_INDEX = 1;
    }

    /**
     * 确认选择订单,把订单列表信息存为json格式，作为结果返回
     */
    private void selectedOrder() {
        // Clicking confirm collects the ticked orders into orders and, if at least one is ticked,
        // returns them and closes the activity.
        pickup_order_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orders = new ArrayList<OrderInfo>();
                int count = 0;
                for (MyOrderBean.OrderItems.OrderItem item : list) {
                    LogUtils.d("-------rowan->" + item.SelectAble);
                    // Unticked orders are only counted, to detect below whether anything was
                    // ticked.
                    if (!item.isCheck) {
                        count++;
                        continue;
                    }
                    // A single ticked order without a positive real weight cancels the whole
                    // confirmation with a toast, and no result is set.
                    if (item.realWeight <= 0) {
                        showCustomToast(R.string.necessary_is_can_not_null);
                        return;
                    }
                    OrderInfo info = new OrderInfo(item.OrderNO,
                            item.realWeight, item.realVolume,
                            item.GoodsDesc, item.Marks);
                    if (orders != null) {
                        orders.add(info);
                    } else {
                        orders.clear();
                    }
                    Log.i("weight", item.realWeight + "");

                }

                // count equals the list size when nothing is ticked, and also when the list is
                // empty (0 == 0); for example, with 3 orders and 1 ticked, count is 2 and the
                // result is sent.
                if (count == list.size()) {
                    showCustomToast(R.string.please_select_order);
                } else {
                    Gson gson = new Gson();
                    String orderJson = gson.toJson(orders);
                    Intent data = new Intent();
                    data.putExtra("order_info", orderJson);
                    // The result is set before finish so the caller receives the JSON under
                    // "order_info" with RESULT_CODE.
                    getActivity().setResult(RESULT_CODE, data);
                    getActivity().finish();
                    Log.i("order", orderJson);
                }
            }
        });
    }
}
