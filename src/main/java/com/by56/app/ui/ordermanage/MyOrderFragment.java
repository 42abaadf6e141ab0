/*
 * Shows a paged list of orders of one waybill type, fetched from /Order/Common for a date range
 * ending today, and opens an order detail page when a row is tapped. newInstance stores the type
 * in the arguments, and initData reads it back, so instances must be created through newInstance.
 * Type 1 loads its first page in initData, while other types wait until setUserVisibleHint reports
 * the page visible. getData appends each page to the shared list, turns load-more on or off,
 * repeats the request on timeout and shows a no-data view when the first page is empty.
 */
package com.by56.app.ui.ordermanage;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.MyOrderResultAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.global.ConstantsValue;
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

public class MyOrderFragment extends BaseFragment implements XListView.IXListViewListener {
	@InjectView(R.id.loadfailView)
	LinearLayout loadfailView;
	@InjectView(R.id.refresh_listview)
	XListView refresh_listview;
	private MyOrderResultAdapter adapter;
	/**
	 * Set only when the host activity is an OrderManageActivity; otherwise it stays null.
	 */
	private OrderManageActivity activity;
	@InjectView(R.id.loading_tv)
	TextView loading_tv;
	/**
	 * Holds the page last requested: onLoadMore increments it, while onRefresh and onDestroy set
	 * it back to 1.
	 */
	public int PAGE_INDEX = 1;
	/** 登录超时后已重新请求的次数 */
	private int timeOutRetries;
	public static final int PAGE_SIZE = 10;
	// 如果是集卡车整车运输，默认就加载第一个，不加载就直接加载第二个
	private int type ;
	private List<MyOrderBean.OrderItems.OrderItem> list;
	/**
	 * Becomes true after the first non-empty page, which stops both initData and
	 * setUserVisibleHint from loading page 1 again.
	 */
	boolean hasLoaded = false;

	public static MyOrderFragment newInstance(int type) {
		MyOrderFragment f = new MyOrderFragment();
		Bundle args = new Bundle();
		// The key "T" must match the key that initData reads.
		args.putInt("T", type);
		f.setArguments(args);
		return f;
	}

	public MyOrderFragment() {
		list = new ArrayList<MyOrderBean.OrderItems.OrderItem>();
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_myorder, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void initData() {
		FragmentActivity fragmentActivity = getActivity();
		if (fragmentActivity instanceof OrderManageActivity) {
			activity = (OrderManageActivity) fragmentActivity;
		}
		type = getArguments().getInt("T");
		initRefreshListView();
		// Type 1 loads at once; every other type loads lazily in setUserVisibleHint.
		if (type == 1 && !hasLoaded) {
			getData(PAGE_INDEX);
		}
	}

	private void initRefreshListView() {
		refresh_listview.setPullRefreshEnable(true);
		// The adapter receives type, which is why initData reads type from the arguments before
		// calling this method.
		adapter = new MyOrderResultAdapter(context, list,type);
		refresh_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		refresh_listview.invalidate();
		refresh_listview.setXListViewListener(this);
		refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pull header (0) and positions past the list, such as a footer at
				// list.size() + 1, are ignored. Valid positions are one ahead of the list index.
				if (position < 1 || position > list.size()) {
					return;
				}
				MyOrderBean.OrderItems.OrderItem item = list.get(position -1 );
				LogUtils.d("点击了" + position+item.OrderNO);
				// Type 1 opens OrderDetailActivity; any other type opens
				// PacketOrderDetailActivity, and both receive the same type.
				if(type==1){
					OrderDetailActivity.goToPage(item.OrderNO,type);
				}else{
					PacketOrderDetailActivity.goToPage(item.OrderNO,type);
				}
			}
		});
	}

	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The isVisible() check blocks loading before the view is shown. Type 1 is left out below
		// because initData already requested its first page.
		if (isVisible() && isVisibleToUser && !hasLoaded) {
			LogUtils.d("fragment 可见");
			if (type != 1) {
				getData(PAGE_INDEX);
			}
		}

	}

	private void getData(int index) {
		RequestParams params = new RequestParams();
		// The range runs from DateUtil.getDate(ConstantsValue.DATE) to the current date. Every
		// parameter is sent as a string.
		String currentDate = DateUtil.getCurrentDateOrder();
		String startDate = DateUtil.getDate(ConstantsValue.DATE);
		params.put("WaybillType", type +"");
		params.put("BDate", startDate);
		params.put("EDate", currentDate);
		params.put("PageSize", PAGE_SIZE + "");
		params.put("PageIndex", index + "");
		String url = URLUtils.createURL("/Order/Common");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onStart() {
			}

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				// A timeout repeats the request for the current PAGE_INDEX while auto-login runs,
				// at most MAX_TIMEOUT_RETRIES times and only while the fragment is added.
				if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && isAdded()) {
					getData(PAGE_INDEX);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					MyOrderBean items = GsonUtil.changeGsonToBean(result, MyOrderBean.class);
					// A null parse result returns early, but the finally block still stops the
					// indicators and notifies the adapter.
					if (null == items) {
						return;
					}
					ArrayList<MyOrderBean.OrderItems.OrderItem> itemes = items.Data.Itemes;
					if (!itemes.isEmpty()) {
						list.addAll(itemes);
						hasLoaded = true;
						// Total 25 keeps load-more on after pages 1 and 2,
						// and the short page 3 turns it off.
						if (items.Data.Total <= PAGE_SIZE || itemes.size() < PAGE_SIZE) {
							refresh_listview.setPullLoadEnable(false);
						} else {
							refresh_listview.setPullLoadEnable(true);
						}
					} else if (!list.isEmpty()) {
						// An empty later page only ends the paging; the loaded rows stay.
						refresh_listview.setPullLoadEnable(false);
					} else {
						// An empty first page hides the list and shows loadfailView with the
						// no-data text.
						showCustomToast(R.string.no_data);
						refresh_listview.setPullLoadEnable(false);
						refresh_listview.setVisibility(View.GONE);
						loadfailView.setVisibility(View.VISIBLE);
						loading_tv.setText(R.string.no_data);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Stopping the indicators in finally covers early returns and exceptions as
					// well as normal completion.
					onLoad();
					adapter.notifyDataSetChanged();
				}

			}
		});

	}

	@Override
	public String getFragName() {
		return null;
	}

	@Override
	public void onRefresh() {
		// hasLoaded stays true here, so this explicit refresh is the only path that reloads page 1
		// after the first load.
		list.clear();
		adapter.notifyDataSetChanged();
		PAGE_INDEX = 1;
		getData(PAGE_INDEX);
	}

	@Override
	public void onLoadMore() {
		// The pre-increment means that, starting from page 1, the first load-more requests page 2.
		getData(++PAGE_INDEX);
	}

	private void onLoad() {
		refresh_listview.stopRefresh();
		refresh_listview.stopLoadMore();
		refresh_listview.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only PAGE_INDEX is reset here; list and hasLoaded keep their values on this instance.
		PAGE_INDEX = 1;
	}

}
