/*
 * Shows a paged list of problem shipments, with pull-to-refresh and load-more. initData wires the
 * login button and the list, then isShowProblemlist either shows a login prompt or calls
 * onRefresh. onRefresh clears list, resets PAGE_INDEX to 1 and requests page 1; onLoadMore
 * advances PAGE_INDEX and requests the next page. Each non-empty response is appended to list,
 * which the adapter shares, and load-more stays enabled only while full pages come back. Becoming
 * visible to the user again runs isShowProblemlist again, so a logged-in user gets a reload from
 * page 1.
 */
package com.by56.app.ui.problemlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.ProblemListAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.MyOrderBean;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.xlist.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 问题件列表
 * 
 */
public class ProblemListFragment extends BaseFragment implements
		XListView.IXListViewListener {
	/**
	 * Last page requested: onLoadMore pre-increments it, while onRefresh and onDestroy set it back
	 * to 1.
	 */
	public int PAGE_INDEX = 1;// 页码
	/** 登录超时后已重新请求的次数 */
	private int timeOutRetries;
	/**
	 * Sent as PageSize, and compared in onSuccess to decide whether another page may exist.
	 */
	public static final int PAGE_SIZE = 8;
	private List<MyOrderBean.OrderItems.OrderItem> list = new ArrayList<MyOrderBean.OrderItems.OrderItem>();//订单列表
	private ProblemListAdapter adapter;
    @InjectView(R.id.refresh_listview)
	XListView refresh_listview;
    @InjectView(R.id.ll_load_problemlist)
	LinearLayout ll_load_problemlist;
	private TextView loading_tv;
	private Button login_btn;

	boolean hasLoaded = false;// 是否已经加载过

	@Override
	protected View initView(LayoutInflater inflater) {
		View view =inflater.inflate(R.layout.fragment_problemlist, null);
		ButterKnife.inject(this,view);
		return view;
	}

	@Override
	protected void initData() {
		// loading_tv and login_btn sit inside the injected ll_load_problemlist panel, so they can
		// be found only after injection.
		loading_tv = (TextView) ll_load_problemlist
				.findViewById(R.id.loading_tv);
		login_btn = (Button) ll_load_problemlist.findViewById(R.id.login_btn);
		// 登录
		login_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LoginActivity.goToPage(null);
			}
		});
		initRefreshListView();
		isShowProblemlist();
	}

	private void initRefreshListView() {
		refresh_listview.setPullRefreshEnable(true);
		adapter = new ProblemListAdapter(context,list);

		refresh_listview.setAdapter(adapter);
		refresh_listview.setXListViewListener(this);

		refresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {
				// 位置 0 是下拉刷新的头部
				if(position >= 1 && position <= list.size()){
					MyOrderBean.OrderItems.OrderItem item = list.get(position-1);
					LogUtils.d("点击了" + position+item.ProblemNO);
					ProblemListDetailActivity.goToPage(item.ProblemNO);
				}
			}

		});
	}

	/**
	 * 从网络获取问题件列表
	 * 
	 */

	private void getData(final int index) {
		RequestParams params = new RequestParams();
		// Both paging values are sent as strings.
		params.put("PageSize", PAGE_SIZE + "");
		params.put("PageIndex", index + "");
		String url = URLUtils.createURL("/Order/Problem");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {

			@Override
			public void onTimeOut() {
				super.onTimeOut();
				// Retries with PAGE_INDEX, which equals the requested index for both onRefresh and
				// onLoadMore calls, at most MAX_TIMEOUT_RETRIES times and only while the fragment is added.
				if (timeOutRetries++ < MAX_TIMEOUT_RETRIES && isAdded()) {
					getData(PAGE_INDEX);
				}
			}

			// super is not called, so nothing is done when the request starts.
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);

				try {
					MyOrderBean items = GsonUtil.changeGsonToBean(result,MyOrderBean.class);
					ArrayList<MyOrderBean.OrderItems.OrderItem> itemes=items.Data.Itemes;
					// Pages are appended because onRefresh has already cleared list before page 1;
					// two full pages give 16 rows.
					if (!itemes.isEmpty()) {
						list.addAll(itemes);
						adapter.notifyDataSetChanged();
						hasLoaded = true;// 如果请求到数据就代表已经加载过了
						//判断显示是否显示加载更多
						if (items.Data.Total>PAGE_SIZE && itemes.size()>=PAGE_SIZE ) {
							refresh_listview.setPullLoadEnable(true);
						}else{
							// 如果没有更多数据不显示footer
							refresh_listview.setPullLoadEnable(false);
							refresh_listview.setFooterDividersEnabled(false);
						}

					} else {
						// On an empty page, the empty-state panel appears only when Total is zero
						// or less, so an empty later page keeps the rows already shown.
						login_btn.setVisibility(View.GONE);
						refresh_listview.setPullLoadEnable(false);
						//暂无数据显示
						if(items.Data.Total<=0){
							refresh_listview.setVisibility(View.GONE);
							ll_load_problemlist.setVisibility(View.VISIBLE);
							loading_tv.setText(R.string.problemlist_nodata);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs after both a good parse and a parse error, so the header and footer
					// stop their progress state either way.
					onLoad();
				}
			}
		});
	}

	@Override
	public String getFragName() {
		return getClass().getSimpleName();
	}

	/**
	 * 停止刷新
	 */
	private void onLoad() {
		refresh_listview.stopRefresh();
		refresh_listview.stopLoadMore();
		refresh_listview.setRefreshTime(DateUtil.getCurrentTime());
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.d("fragment 恢复");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isVisible() is false before the view is attached, so a call that comes before creation
		// does nothing, and initData handles that first load instead.
		if (isVisible()&&isVisibleToUser) {
			LogUtils.d("fragment 可见");
			isShowProblemlist();
		}
	}

	public void isShowProblemlist() {
		if (isLogin()) {// 如果已经登陆了
			ll_load_problemlist.setVisibility(View.GONE);
			refresh_listview.setVisibility(View.VISIBLE);
			onRefresh();
		} else {
			refresh_listview.setVisibility(View.GONE);
			ll_load_problemlist.setVisibility(View.VISIBLE);
			loading_tv.setText(R.string.problemlist_need_login);
			// Shown again here because an empty response hides it.
			login_btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		PAGE_INDEX = 1;
	}

	@Override
	public void onRefresh() {
		// Clearing first keeps page 1 from being appended after old rows.
		list.clear();
		adapter.updateListView(list);
		PAGE_INDEX = 1;
		getData(PAGE_INDEX);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment: after page 1 has loaded, this requests page 2.
		getData(++PAGE_INDEX);
	}

}
