/*
 * Paged bill list with pull-to-refresh and load-more. Each request posts type, a date range from
 * ConstantsValue.START_DATE to DateUtil.getCurrentDateOrder, PAGE_SIZE and a page index to /Bill,
 * and the returned items are appended to list, which the adapter shares. onRefresh clears list and
 * asks for page 1, and onLoadMore moves PAGE_INDEX on and asks for the next page. Every successful
 * reply, even one that fails to parse, ends by refreshing the adapter and stopping both list
 * indicators.
 */
package com.by56.app.ui.mycenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.BillAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.BillBean;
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

/**
 * 账单查询
 */
public class BillActivity extends BaseActivity implements XListView.IXListViewListener {

	public static final int PAGE_SIZE = 10;
	public int PAGE_INDEX = 1;
	/** 登录超时后已重新请求的次数 */
	private int timeOutRetries;

	@InjectView(R.id.xlist_view)
	XListView xListView;

	@InjectView(R.id.ll_load_fail)
	LinearLayout loadfailView;
	
	/**
	 * BillAdapter shares this list, so changes to it show only after notifyDataSetChanged.
	 */
	private List<BillBean.BillItems.BillItem> list = new ArrayList<BillBean.BillItems.BillItem>();
	private BillAdapter adapter;
	private int type;
	boolean hasLoaded = false;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_bill);
		ButterKnife.inject(this);
		
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.bill_query);
		initRefreshListView();
		getBillFromNet(PAGE_INDEX);
	}

	private void initRefreshListView() {
		xListView.setFooterDividersEnabled(false);
		xListView.setPullRefreshEnable(true);
		adapter = new BillAdapter(context, list,type);
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击进入详情
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of list indexes: position 0 is ignored, and
				// position 3 opens list.get(2).
				if(position>0 && position<=list.size()){
					BillBean.BillItems.BillItem item = list.get(position-1);
					LogUtils.d("点击了"+position+item.BillNO);
					BillDetailActivity.goToPage(item.BillNO);
				}
				
				
			}
		});
		
	}

	/**
	 * 从服务器获取列表
	 * 
	 */
	private void getBillFromNet(final int index) {
		RequestParams params = new RequestParams();
		String currentDate = DateUtil.getCurrentDateOrder();
		params.put("NOType", type);//通过类型差查询
		params.put("BDate", ConstantsValue.START_DATE);//开始时间
		params.put("EDate", currentDate);//结束时间
		params.put("PageSize", PAGE_SIZE);
		params.put("PageIndex", index);
		
		String url = URLUtils.createURL("/Bill");
		asyncHttpClient.post(url, params,
				new MyTextResponseHandler(context) {

					@Override
					public void onStart() {
						
					}

					@Override
					public void onSuccess(int statusCode, Header[] header, String result) {
						super.onSuccess(statusCode,header, result);
						LogUtils.d("------->账单" + result);
						try {
							BillBean bill = GsonUtil.changeGsonToBean(result, BillBean.class);
							
							ArrayList<BillBean.BillItems.BillItem> itemes = bill.Data.Itemes;
							if (!itemes.isEmpty()) {
								list.addAll(itemes);
								hasLoaded = true;
								// Load-more stays on only when the total is more than one page and
								// this page came back full. For example, with Total 25 it is on
								// after pages 1 and 2 (10 items each) and turned off when page 3
								// returns 5.
								if(bill.Data.Total>PAGE_SIZE && itemes.size()>=PAGE_SIZE){
									xListView.setPullLoadEnable(true);
								}else{
									xListView.setPullLoadEnable(false);//不可上拉加载
									xListView.setFooterDividersEnabled(false);//分割线
								}
								
							}else {
								// An empty page shows no_data and stops further load-more; the
								// empty-state view replaces the list only if nothing was loaded
								// before.
								showCustomToast(R.string.no_data);
								xListView.setPullLoadEnable(false);//不可上拉加载
								if (list.isEmpty()) {// 已显示前几页时保留列表
								xListView.setVisibility(View.GONE);
								loadfailView.setVisibility(View.VISIBLE);
								}

							}
						} catch(Exception e) {
							e.printStackTrace();
							return;
						} finally{
							adapter.notifyDataSetChanged();
							onLoad();
						}

					}
					
					@Override
					public void onTimeOut(){//超时重新加载
						super.onTimeOut();
						// A timeout asks again for the current page while auto-login runs, at most
						// MAX_TIMEOUT_RETRIES times and only while the screen is open.
						if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && !isFinishing()) {
							getBillFromNet(PAGE_INDEX);
						}
					}

				});

	}

	@Override
	public void onRefresh() {
		// Clearing first stops the new page 1 from being appended after the old items.
		list.clear();
		adapter.notifyDataSetChanged();
		PAGE_INDEX = 1;
		getBillFromNet(PAGE_INDEX);
	}

	@Override
	public void onLoadMore() {
		// PAGE_INDEX moves on before the request, and a timeout retry sends this same page again.
		PAGE_INDEX++;
		getBillFromNet(PAGE_INDEX);
		
	}
	/**
	 * 下拉刷新读取完毕
	 */
	private void onLoad() {
		// Both indicators are stopped because onLoad does not know whether a refresh or a
		// load-more just ended.
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.getCurrentTime());
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		PAGE_INDEX = 1;//重置
	}
	
}
