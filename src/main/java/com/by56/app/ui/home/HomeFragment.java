/*
 * Builds the home tab: an auto-scrolling ad banner with a dot indicator, a function grid and a
 * pull-to-refresh layout. Ads come from the ad endpoint, and the raw JSON is cached under ad_info
 * so the next start can draw the banner before the request returns. On a first start without
 * network, a bundled asset image is shown instead. Pull-to-refresh requests the ads again, and a
 * NetEvent reporting network reruns initData.
 */
package com.by56.app.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.HomeGridAdapter;
import com.by56.app.adapter.ImagePagerAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.CommBean;
import com.by56.app.event.NetEvent;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.NetStateUtil;
import com.by56.app.http.URLUtils;
import com.by56.app.ui.charge.ChargeActivity;
import com.by56.app.ui.mycenter.LoginActivity;
import com.by56.app.ui.news.VPNewsActivity;
import com.by56.app.ui.pickup.PickupGoodsActivity;
import com.by56.app.ui.sendgoods.VPSendGoodsActivity;
import com.by56.app.utils.LogUtils;
import com.by56.app.utils.SharePrefUtil;
import com.by56.app.view.comm.MyGridView;
import com.by56.app.view.viewflow.CircleFlowIndicator;
import com.by56.app.view.viewflow.ViewFlow;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 首页
 * 
 */

public class HomeFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener {

	/** 提供一个标识，代表当Fragment被选中的状态时，这时需要更新界面 */
	public static final String ACTION_FRAGMENT_SELECTED = "ACTION_FRAGMENT_SELECTED";
	/** 提供一个标识，代表傍晚ActionBar或者TabWidget时选择了那一个 */
	public static final String EXTRA_SELECTED_POSITION = "selected_position";

	/** ViewFlow */
	@InjectView(R.id.viewflow)
	ViewFlow viewFlow;
	@InjectView(R.id.viewflowindic)
	CircleFlowIndicator indic;
	private ImagePagerAdapter imagePagerAdapter;
	/**
	 * The three lists line up by index, since entry i of each comes from the same ad record. Each
	 * load replaces them with new lists instead of clearing them, so the previous adapter keeps
	 * its own data.
	 */
	private ArrayList<String> linkUrlArray = new ArrayList<String>();
	private ArrayList<String> imageUrlList = new ArrayList<String>();
	private ArrayList<String> titleList = new ArrayList<String>();
	private ArrayList<CommBean.CommData> datas;
	@InjectView(R.id.gridview)
	MyGridView mGridView;
	@InjectView(R.id.swipe_layout)
	SwipeRefreshLayout swipeLayout;

	@Override
	protected View initView(LayoutInflater inflater) {
		// 关联布局
		View view = inflater.inflate(R.layout.fragment_home, null);
		ButterKnife.inject(this, view);
		// The fragment is its own refresh listener and also the click listener for the news entry.
		swipeLayout.setOnRefreshListener(this);
		view.findViewById(R.id.home_news_ll).setOnClickListener(this);
		return view;
	}

	static final int DEFAULT_INDEX = 1;

	public static final String EXTRA_INDEX = "index";
	public static final String EXTRA_TITLE = "title";

	private int index;

	@Override
	protected void initData() {

		mGridView.setAdapter(new HomeGridAdapter(context));
		String result = SharePrefUtil
				.getString(context, "ad_info", "");
		final boolean isFirst = SharePrefUtil.getBoolean(context,
				"first_come", true);
		if (!TextUtils.isEmpty(result)) {// 缓存数据，节约网络流量
			initRollViewFromCache(result);
		}

		// 判断是否无网络状态
		if (isFirst && NetStateUtil.isNetworkAvailable(getActivity()) == 0) {// 网络状态

			// 设置点广告的默认图
			ArrayList<String> startList = new ArrayList<String>();
			startList.add("file:///android_asset/" + "ad.jpg");
			/** 如果在无网络和初次安装时不显示条目 */
			initViewPager(startList, linkUrlArray, titleList, 4, datas);
			// first_come is cleared only on this path, so a first start that has network leaves
			// the flag set for a later start.
			SharePrefUtil.saveBoolean(context, "first_come", false);
		}
		// The request runs every time, including after a banner was drawn from the cache or the
		// asset, and it replaces that banner on success.
		initRollViewPager();

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 1, 4 and 5 need a login, and without one they call
				// LoginActivity.goToPage(null) instead.
				switch (position) {
				case 0:// 下单
					startActivity(VPSendGoodsActivity.class, null);
					break;
				case 1:// 取件下单
					if (isLogin()) {
						startActivity(PickupGoodsActivity.class, null);
					} else {
						LoginActivity.goToPage(null);
					}
					break;
				case 2:// 收货补单
					startActivity(SendAddressActivity.class, null);
					break;
				case 3:// 货运追踪
					startActivity(CargoTrackingActivity.class, null);
					break;
				case 4:// 充值
					if (isLogin()) {
						startActivity(ChargeActivity.class, null);
					} else {
						LoginActivity.goToPage(null);
					}
					break;
				case 5:// 我的客服
					if (isLogin()) {
						startActivity(CustomerServiceActivity.class, null);
					} else {
						LoginActivity.goToPage(null);
					}
					break;
				}

			}
		});
	}

	private void initRollViewPager() {
		String url = URLUtils.createURL("/Info/AD");
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {
			// Overridden with an empty body, so the base handler's onStart is not run for this
			// request.
			@Override
			public void onStart() {

			}

			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				// The spinner stops before parsing, so a parse failure still ends the refresh.
				swipeLayout.setRefreshing(false);
				// The body is cached before it is parsed, so a response that fails to parse is
				// stored too and parsed again on the next start.
				SharePrefUtil.saveString(context, "ad_info", result);

				try {
					CommBean adbean = GsonUtil.changeGsonToBean(result,
							CommBean.class);
					if (adbean != null) {
						linkUrlArray = new ArrayList<String>();
						imageUrlList = new ArrayList<String>();
						titleList = new ArrayList<String>();
						datas = adbean.Data;

						int size = datas.size();
						LogUtils.d(size + "");
						for (CommBean.CommData data : datas) {
							imageUrlList.add(data.ImgURL);
							linkUrlArray.add(data.URL);
							titleList.add(data.Name);
						}
						initViewPager(imageUrlList, linkUrlArray, titleList,
								size, datas);
					}
				} catch (Exception e) {
					showCustomToast(R.string.parse_data_failure);
					e.printStackTrace();
				}
			};

			public void onFailure(int statusCode, Header[] headers,
					String responseBody, Throwable error) {
				super.onFailure(statusCode, headers, responseBody, error);
				// A failed request only stops the spinner, and the banner keeps its current
				// images.
				swipeLayout.setRefreshing(false);
			};
		});
	}

	private void initViewPager(ArrayList<String> imageUrlList,
			final ArrayList<String> linkUrlArray,
			final ArrayList<String> titleList, final int dotsize,
			final ArrayList<CommBean.CommData> datas) {
		imagePagerAdapter = new ImagePagerAdapter(context, imageUrlList,
				linkUrlArray, titleList);
		imagePagerAdapter.setInfiniteLoop(true);
		viewFlow.setAdapter(imagePagerAdapter);
		// For example, 3 ads give a side buffer of 3, while the offline asset path passes 4.
		viewFlow.setmSideBuffer(dotsize);
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(5000);
		// The start position is the image count times 10000, so 3 images give 30000.
		viewFlow.setSelection(imageUrlList.size() * 10000);
		viewFlow.startAutoFlowTimer();

		viewFlow.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Lifting the finger sets disallow-intercept on the swipe layout, and any other
				// action clears it. Returning false leaves the event to the ViewFlow.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					swipeLayout.requestDisallowInterceptTouchEvent(true);
				} else {
					swipeLayout.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
	}

	/** 有网络状态刷新 */
	public void onEventMainThread(NetEvent event) {

		LogUtils.d("event的网络" + event.isNet());
		// This reruns all of initData: a new grid adapter and listener, the cache check and a new
		// ad request.
		if (event.isNet) {
			initData();
		}
	}

	/**
	 * Parses the cached JSON the same way as the network path, but keeps datas local and leaves
	 * the refresh spinner alone.
	 */
	private void initRollViewFromCache(String result) {
		try {
			CommBean adbean = GsonUtil.changeGsonToBean(result, CommBean.class);
			if (adbean != null) {
				titleList = new ArrayList<String>();
				imageUrlList = new ArrayList<String>();
				linkUrlArray = new ArrayList<String>();
				ArrayList<CommBean.CommData> datas = adbean.Data;

				int size = adbean.Data.size();
				LogUtils.d(size + "");
				for (CommBean.CommData data : datas) {
					imageUrlList.add(data.ImgURL);
					titleList.add(data.Name);
					linkUrlArray.add(data.URL);
				}
				initViewPager(imageUrlList, linkUrlArray, titleList, size,
						datas);
			}
		} catch (Exception e) {
			showCustomToast(R.string.parse_data_failure);
			e.printStackTrace();
		}

	}

	@Override
	public String getFragName() {
		return "HomeFragment";
	}
	

	/** 物流资讯入口 */
	@Override
	public void onClick(View v) {
		// Only home_news_ll is registered with this listener in initView, so v is not checked.
		VPNewsActivity.goToPage();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads only the ad banner.
		initRollViewPager();
	}

}
