/*
 * Shows a paged list of pickup orders fetched from the server, with pull-to-refresh, load-more,
 * item taps that open a detail screen, and edit and delete buttons on each row. initView inflates
 * the layout and injects the views, then initData sets the title, wires the list and requests page
 * 1. Each response appends its items to the list that backs the adapter, so a refresh must clear
 * that list before it asks for page 1 again. A BaseEvent with a true result triggers a full
 * refresh.
 */
package com.by56.app.ui.pickup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.PickupOrderAdapter;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.PickupItems;
import com.by56.app.event.BaseEvent;
import com.by56.app.global.ConstantsValue;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.service.CommService;
import com.by56.app.ui.dialog.CommDialog;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.xlist.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class PickupManageActivity extends BaseActivity implements XListView.IXListViewListener {

	
	/**
	 * Rows per page sent to the server, also used to decide whether another page can exist.
	 */
	public static final int PAGE_SIZE = 10 ;
	
	@InjectView(R.id.xlist_view)XListView xListView;
	@InjectView(R.id.ll_load_fail)LinearLayout loadfailView;
	private  PickupOrderAdapter adapter;
	/**
	 * Backing list shared with the adapter; responses only append to it and onRefresh clears it.
	 */
	private ArrayList<PickupItems.Items.Item> list = new ArrayList<PickupItems.Items.Item>();
	
	/**
	 * One-based index of the page most recently requested, advanced by onLoadMore and set back to
	 * 1 on refresh and destroy.
	 */
	public  int PAGE_INDEX = 1;
	/** 登录超时后已重新请求的次数 */
	private int timeOutRetries;
	private CommService commService;
	/**
	 * Sent as NOType in list requests and passed to commHttp when deleting.
	 */
	private int type ;
	
	/**
	 * Set once any page has returned a non-null item list.
	 */
	boolean hasLoaded = false;
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_pickup_manage);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		initTitleBar(R.string.pick_manage);
		initRefreshListView();
		getPickupOrder(PAGE_INDEX);
	}

	
	private void initRefreshListView() {
		xListView.setPullRefreshEnable(true);
		adapter = new PickupOrderAdapter(context,list,new PickupOrderAdapter.PickupOrderBtnListener<PickupItems.Items.Item>(){
			@Override
			public void onRedactClick(PickupItems.Items.Item data) {
				redactPickOrder(data);
			}

			@Override
			public void onDeleteClick(String pickOrderNo) {
				delectPickOrder(pickOrderNo);
			}
		});
		xListView.setAdapter(adapter);
		xListView.setXListViewListener(this);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// position 0 is the list header
				if(position >= 1 && position<= list.size()){
						// The list index is the position minus one, so position 3 maps to
						// list.get(2).
						PickupItems.Items.Item item = list.get(position-1);
						LogUtils.d("点击了"+position);
						PickupDetailsActivity.goToPage(item.PickupNO, item);
				}
			}
		});
	}
	
	/**
	 * 编辑提货单
	 */
	private void redactPickOrder(PickupItems.Items.Item data) {
		PickupOrderActivity.goToPage(data);
	}

	/**
	 * 删除提货单
	 */
	private void delectPickOrder(String pickOrderNo) {
		LogUtils.d(pickOrderNo);
		// The request is built up front but sent only if the user confirms the dialog; cancelling
		// sends nothing.
		final String url = URLUtils.createURL("/Order/Pickup/Delete");
		final RequestParams  params = new RequestParams();
		params.put("PickupNO", pickOrderNo);
		commService = new CommService(context);
		showCommDialog(R.string.delete_pickoder, R.string.isdelete_pickoder, new CommDialog.OnDialogSelectedListener() {
			@Override
			public void onCancel() {
			}
			
			@Override
			public void confirm() {
				commService.commHttp("get", url, params,type);
			}
		});
	
	}

	/**
	 * Handles BaseEvent posts on the main thread; a true result reloads the list from page 1.
	 */
	public void onEventMainThread(BaseEvent event) {
		if(event.isResult()){
			onRefresh();
		}
	};

		/**
		 * 获取提货单数据
		 */
		private void getPickupOrder(int index) {
			RequestParams  params = new RequestParams();
			String currentDate = DateUtil.getCurrentDateOrder();
			
			// BDate is a fixed start date and EDate is today, so each query covers everything from
			// that start until now.
			params.put("NOType",type);
			params.put("BDate", ConstantsValue.START_DATE);
			params.put("EDate", currentDate);
			params.put("PageSize",PAGE_SIZE);
			params.put("PageIndex", index);
			params.put("WaybillType", 0);
			String url = URLUtils.createURL("/Order/Pickup");
			asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
				@Override
				public void onTimeOut() {
					super.onTimeOut();
					// Retries with the current PAGE_INDEX, not the index that timed out, while
					// auto-login runs: at most MAX_TIMEOUT_RETRIES times and only while the screen is open.
					if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && !isFinishing()) {
						getPickupOrder(PAGE_INDEX);
					}
				}

				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(int statusCode, Header[] header, String result) {
					super.onSuccess(statusCode, header, result);
					try {
						PickupItems pickupItems = GsonUtil.changeGsonToBean(result,PickupItems.class);
						// A null Itemes counts as no data and shows the failure view; an empty
						// non-null list is appended with no message.
						ArrayList<PickupItems.Items.Item> itemes =  pickupItems.Data.Itemes;
						if(itemes!=null){
							list.addAll(itemes);
							hasLoaded = true;
							// Load-more is enabled only when the total exceeds one page and this
							// page came back full. With Total 25, page 2 returning 10 items
							// enables it, page 3 returning 5 disables it, and Total 10 with 10
							// items also disables it.
							if(pickupItems.Data.Total > PAGE_SIZE && itemes.size() >= PAGE_SIZE){
								xListView.setPullLoadEnable(true);
							}else{
								xListView.setPullLoadEnable(false);
							}
						}else{
							showCustomToast(R.string.no_data);
							xListView.setPullLoadEnable(false);
							xListView.setVisibility(View.GONE);
							loadfailView.setVisibility(View.VISIBLE);
						}
					}catch(Exception e){
						e.printStackTrace();
					} finally {
						adapter.notifyDataSetChanged();
						onLoad();
					}
				}
			});
		}
	
	@Override
	public void onRefresh() {
		// Clearing and notifying before the request keeps the adapter in step with the emptied
		// list while page 1 loads.
		list.clear();
		adapter.notifyDataSetChanged();
		PAGE_INDEX = 1;
		getPickupOrder(PAGE_INDEX);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment, so the request asks for the next page and PAGE_INDEX records it.
		getPickupOrder(++PAGE_INDEX);
	}
	
	/**
	 * Stops both indicators because either gesture may have started the request, then stamps the
	 * refresh time.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime(DateUtil.getCurrentTime());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Returns the page counter to its starting value of 1 as the screen is torn down.
		PAGE_INDEX = 1;
	}
}
