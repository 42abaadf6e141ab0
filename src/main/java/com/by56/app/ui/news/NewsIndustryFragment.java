/*
 * Lists industry news in a pull-to-refresh XListView topped by an auto-rolling image banner.
 * initData builds the list and its header, requests the banner items, and fetches page 1 unless a
 * page has already arrived. Pages of five items are posted for and appended to list.
 * Pull-to-refresh clears list and restarts at page 1, load-more asks for the next page, and every
 * reply ends by refreshing the adapter and stopping the list's spinners. The banner reply fills
 * imageUrlList, which sizes the indicator dots and feeds the pager adapter.
 */
package com.by56.app.ui.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.NewsAdapter;
import com.by56.app.adapter.NewsImagePagerAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.NewsBean;
import com.by56.app.bean.NewsCategorBean;
import com.by56.app.global.ConstantsValue;
import com.by56.app.global.NewsCategory;
import com.by56.app.http.GsonUtil;
import com.by56.app.http.MyTextResponseHandler;
import com.by56.app.http.URLUtils;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.viewflow.CircleFlowIndicator;
import com.by56.app.view.viewflow.ViewFlow;
import com.by56.app.view.xlist.XListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 
 * 物流新闻fragment
 * 
 */
public class NewsIndustryFragment extends BaseFragment implements XListView.IXListViewListener {

	private String url;

	/**
	 * 定义起始页
	 */
	public int PAGE_INDEX = 1;
	/**
	 * 一页显示5条，每页显示条数
	 */
	public static final int PAGE_SIZE = 5;

	/**
	 * 是否已加载过数据
	 */
	private boolean hasLoaded;

	/**
	 * 定义适配器
	 */
	private NewsAdapter adapter;
	/**
	 * 加载List
	 */
	private List<NewsCategorBean.CategorItems.News> list = new ArrayList<>();
	/**
	 * 定义新闻图片、标题列表
	 */
	private ArrayList<String> titleList = new ArrayList<>();
	private ArrayList<String> contentList = new ArrayList<>();
	private List<String> imageUrlList = new ArrayList<>();


	/**
	 * 新闻图片轮播
	 */
	private NewsImagePagerAdapter imagePagerAdapter;

	
	private LayoutInflater mInflater;
	private View adView;
	RelativeLayout framelayout;
	ViewFlipper notice_vf;
	/**
	 * 定义轮播图
	 */
	ViewFlow viewFlow;
	CircleFlowIndicator viewflowindic;

	private int mCurrPos;

	@InjectView(R.id.lv)
	XListView refreshListview;

	/**
	 * Returns a new fragment with no arguments; NewsActivity keeps this instance and reuses it
	 * across tab switches.
	 */
	public static NewsIndustryFragment newInstance() {
		NewsIndustryFragment frag = new NewsIndustryFragment();
		return frag;
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.fragment_news_industry, null);
		ButterKnife.inject(this, v);
		return v;

	}

	@Override
	protected void initData() {
		initRefreshListView();
		getImageUrl();
		// hasLoaded and list both outlive a recreated view, so returning to this tab builds the
		// adapter over the rows already held instead of fetching page 1 again; the banner request
		// still runs each time.
		if (!hasLoaded) {
			getNewsData(PAGE_INDEX);
		}
	}

	private void initRefreshListView() {
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The banner layout is inflated without a parent and added as a list header, so it scrolls
		// with the rows and is counted in click positions.
		adView = mInflater.inflate(R.layout.layout_adview, null);
		refreshListview.setPullRefreshEnable(true);
		refreshListview.setXListViewListener(this);
		refreshListview.setPullLoadEnable(false);
		refreshListview.addHeaderView(adView);
		adapter = new NewsAdapter(context, list);
		refreshListview.setAdapter(adapter);
		// Click positions count the two header rows, so position 2 opens list item 0; the headers
		// and the footer open nothing.
		refreshListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 列表前有下拉刷新头和轮播图两个头部
				if (position >= 2 && position < list.size() + 2) {
					NewsCategorBean.CategorItems.News news = list.get(position - 2);
					LogUtils.d(position + "news" + news.Title);
					NewsDetailActivity.goToPage(news);
				}
			}
		});
	}

	/**
	 * 数据加载
	 * 
	 * @param index
	 */
	private void getNewsData(int index) {
		// Posts Category, PageSize and PageIndex to /Info/News; the caller sets PAGE_INDEX before
		// calling.
		RequestParams params = new RequestParams();
		params.put("Category", NewsCategory.Industry);
		params.put("PageSize", PAGE_SIZE);
		params.put("PageIndex", index);
		String url = URLUtils.createURL("/Info/News");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					NewsCategorBean items = GsonUtil.changeGsonToBean(result,
							NewsCategorBean.class);
					ArrayList<NewsCategorBean.CategorItems.News> itemes = items.Data.Itemes;
					if (!itemes.isEmpty()) {
						// Replies are appended, so a refresh must clear list before it requests
						// page 1, or rows would repeat.
						list.addAll(itemes);
						hasLoaded = true;
						// Load-more is enabled only when the server total exceeds one page and
						// this page came back full. With Total 12, pages 1 and 2 return 5 each and
						// keep it on; page 3 returns 2 and turns it off.
						if (items.Data.Total > PAGE_SIZE
								&& itemes.size() >= PAGE_SIZE) {
							refreshListview.setPullLoadEnable(true);
						} else {
							refreshListview.setPullLoadEnable(false);
							refreshListview.setFooterDividersEnabled(false);
						}
					} else {
						// An empty first page hides the whole list view, banner header included;
						// an empty later page keeps the rows already loaded.
						showCustomToast(R.string.no_data);
						refreshListview.setPullLoadEnable(false);
						if (list.isEmpty()) {
							refreshListview.setVisibility(View.GONE);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// The finally block runs after parse errors too, so the spinners always stop
					// and the adapter sees whatever list holds.
					adapter.notifyDataSetChanged();
					onLoad();
				}
			}
		});
	}

	/**
	 * 加载轮播图信息
	 */
	public void getImageUrl() {
		// The banner request is a GET on the same path with no parameters, and its reply is parsed
		// as NewsBean, not NewsCategorBean.
		String url = URLUtils.createURL("/Info/News");
		asyncHttpClient.get(url, new MyTextResponseHandler(context) {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					NewsBean newsBean = GsonUtil.changeGsonToBean(result,
							NewsBean.class);
					ArrayList<NewsBean.NewsItems> newsItemses = newsBean.Data;
					LogUtils.d(newsItemses.size()+"news");
					// Each non-empty reply replaces the URLs of the last one. Only items with a
					// non-empty ImgURL add a URL, so imageUrlList can be shorter than the item
					// list passed to the banner adapter.
					if (!newsItemses.isEmpty()) {
						imageUrlList.clear();
						for (NewsBean.NewsItems newsItems : newsItemses) {
							if (!TextUtils.isEmpty(newsItems.ImgURL)) {
								imageUrlList.add(newsItems.ImgURL);
							}
						}

						initADBanner(newsItemses);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * 初始化轮播UI
	 * @param news
	 */
	private void initADBanner(List<NewsBean.NewsItems> news) {
		viewflowindic = (CircleFlowIndicator) adView
				.findViewById(R.id.viewflowindic);
		// Dot count, side buffer and start position all come from imageUrlList.size(), not from
		// the item list.
		viewflowindic.setCircleCount(imageUrlList.size());
		viewFlow = (ViewFlow) adView.findViewById(R.id.viewflow);
		imagePagerAdapter = new NewsImagePagerAdapter(context, imageUrlList,news);
		imagePagerAdapter.setInfiniteLoop(true);
		viewFlow.setAdapter(imagePagerAdapter);
		viewFlow.setFlowIndicator(viewflowindic);
		viewFlow.setmSideBuffer(imageUrlList.size());
		viewflowindic.setViewFlow(viewFlow);
		viewFlow.setTimeSpan(ConstantsValue.AD_ROLL_TIME);
		// With infinite looping on, the pager starts at count × 10000, which is a multiple of the
		// count; with 3 URLs it starts at position 30000.
		viewFlow.setSelection(imageUrlList.size() * 10000); 
		viewFlow.startAutoFlowTimer();
	}

	@Override
	public String getFragName() {
		return null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this reset refreshListview is null until initView injects a new view.
		ButterKnife.reset(this);
	}
	/**
	 * 实现下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Clearing list and resetting PAGE_INDEX to 1 before the request keeps pages from being
		// appended twice.
		list.clear();
		adapter.notifyDataSetChanged();
		PAGE_INDEX = 1;
		getNewsData(PAGE_INDEX);
	}

	/**
	 * 实现上拉加载
	 */
	@Override
	public void onLoadMore() {
		// The page number is advanced before the request, so the first load-more asks for page 2.
		PAGE_INDEX = (PAGE_INDEX + 1);
		getNewsData(PAGE_INDEX);
	}

	private void onLoad() {
		refreshListview.stopRefresh();
		refreshListview.stopLoadMore();
		// Stops whichever indicator is running and stamps the header with the current time.
		refreshListview.setRefreshTime(DateUtil.getCurrentTime());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// A recreated view's banner reply also replaces imageUrlList, so clearing it here only
		// frees the URLs.
		imageUrlList.clear();
	}
}
