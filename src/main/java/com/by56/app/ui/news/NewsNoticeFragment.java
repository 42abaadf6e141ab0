/*
 * Shows a paged list of notice news fetched from the /Info/News endpoint and opens a detail page
 * when a row is tapped. initView inflates the layout and binds the list, then initData wires the
 * adapter and listeners and requests page 1 unless a page has already arrived. getNewsData's
 * success handler appends each page to the shared list, turns load-more on or off, and finally
 * stops the list's indicators. onRefresh clears the list and restarts at page 1, while onLoadMore
 * advances PAGE_INDEX before fetching.
 */
package com.by56.app.ui.news;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.adapter.NewsAdapter;
import com.by56.app.base.BaseFragment;
import com.by56.app.bean.NewsCategorBean;
import com.by56.app.global.NewsCategory;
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
 * 公告
 * 
 */
public class NewsNoticeFragment extends BaseFragment implements XListView.IXListViewListener {
	@InjectView(R.id.lv)
	XListView refreshListview;
	private NewsAdapter adapter;
	/**
	 * Holds the page last requested: onLoadMore increments it before fetching and onRefresh sets
	 * it back to 1.
	 */
	public int PAGE_INDEX = 1;
	public static final int PAGE_SIZE = 10;
	private List<NewsCategorBean.CategorItems.News> list;
	/**
	 * Becomes true once a page with items arrives, so a later initData call does not append page 1
	 * a second time.
	 */
	private boolean hasLoaded;

	public static NewsNoticeFragment newInstance() {
		NewsNoticeFragment f = new NewsNoticeFragment();
		return f;
	}

	public NewsNoticeFragment() {
		list = new ArrayList<NewsCategorBean.CategorItems.News>();
	}

	@Override
	protected View initView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_news_industry, null);
		ButterKnife.inject(this, view);
		return view;
	}

	@Override
	protected void initData() {
		initRefreshListView();
		if (!hasLoaded) {
			getNewsData(PAGE_INDEX);
		}
	}

	private void initRefreshListView() {
		refreshListview.setPullRefreshEnable(true);
		refreshListview.setXListViewListener(this);
		// Load-more starts off and is turned on only by a response that carries a full page while
		// Total exceeds PAGE_SIZE.
		refreshListview.setPullLoadEnable(false);
		// The adapter keeps the same list instance that getNewsData appends to and onRefresh
		// clears, so each change must be followed by notifyDataSetChanged.
		adapter = new NewsAdapter(context, list);
		refreshListview.setAdapter(adapter);
		refreshListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The first row is the pull-refresh header, so position is one ahead of the list
				// index: position 1 maps to list.get(0). The header and the footer open nothing.
				if (position >= 1 && position <= list.size()) {
					NewsCategorBean.CategorItems.News news = list.get(position - 1);
					LogUtils.d(position + "news" + news.Title);
					NewsDetailActivity.goToPage(news);
				}
			}
		});
	}

	private void getNewsData(int index) {
		RequestParams params = new RequestParams();
		params.put("Category", NewsCategory.Notice);
		params.put("PageSize", PAGE_SIZE);
		params.put("PageIndex", index);
		String url = URLUtils.createURL("/Info/News");
		asyncHttpClient.post(url, params, new MyTextResponseHandler(context) {
			@Override
			public void onSuccess(int statusCode, Header[] header, String result) {
				super.onSuccess(statusCode, header, result);
				try {
					NewsCategorBean items = GsonUtil.changeGsonToBean(result, NewsCategorBean.class);
					ArrayList<NewsCategorBean.CategorItems.News> itemes = items.Data.Itemes;
					if (!itemes.isEmpty()) {
						list.addAll(itemes);
						hasLoaded = true;
						// With Total 8, the first page already ends paging through Total <=
						// PAGE_SIZE; with Total 30, three full pages keep load-more on.
						if (items.Data.Total <= PAGE_SIZE || itemes.size() < PAGE_SIZE) {
							refreshListview.setPullLoadEnable(false);
							refreshListview.setFooterDividersEnabled(false);
						} else {
							refreshListview.setPullLoadEnable(true);
						}
					} else {
						// An empty page stops paging; the list view is hidden only when no rows
						// were loaded earlier.
						showCustomToast(R.string.no_data);
						refreshListview.setPullLoadEnable(false);
						if (list.isEmpty()) {// 后面的空页保留已加载的公告
							refreshListview.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				finally{
					// Running in finally makes the refresh and load-more indicators stop even when
					// parsing throws.
					adapter.notifyDataSetChanged();
					onLoad();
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
		// Clearing and notifying before the request removes stale rows while the first page is
		// fetched again.
		list.clear();
		adapter.notifyDataSetChanged();
		PAGE_INDEX = 1;
		getNewsData(PAGE_INDEX);
	}

	@Override
	public void onLoadMore() {
		// The pre-increment means that, starting from page 1, the first load-more requests page 2.
		getNewsData(++PAGE_INDEX);
	}
	/**
	 * Stops both the refresh and load-more animations, whichever one started the request, and
	 * stamps the refresh time.
	 */
	private void onLoad() {
		refreshListview.stopRefresh();
		refreshListview.stopLoadMore();
		refreshListview.setRefreshTime(DateUtil.getCurrentTime());
  }
}
