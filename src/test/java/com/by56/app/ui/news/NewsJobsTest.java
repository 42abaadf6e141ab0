package com.by56.app.ui.news;

import static com.by56.app.TestSupport.nextStarted;
import static com.by56.app.TestSupport.openNext;
import static com.by56.app.TestSupport.rowView;
import static com.by56.app.TestSupport.rows;
import static com.by56.app.TestSupport.tapWhenIdle;
import static com.by56.app.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.by56.app.R;
import com.by56.app.TestSupport;
import com.by56.app.bean.NewsCategorBean;
import com.by56.app.ui.home.MainActivity;
import com.by56.app.view.viewflow.ViewFlow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J34: the news screen opened from the home tab: industry news (banner and list) and notices; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

	@Rule
	public final TestSupport.Screens screens = new TestSupport.Screens();

	/** The list of news tab i, once its first page has arrived. */
	private static ListView tab(VPNewsActivity news, int i) throws Exception {
		tapWhenIdle(((ViewGroup) news.findViewById(R.id.topindicator)).getChildAt(i));
		ViewPager pager = news.findViewById(R.id.view_pager);
		assertEquals(i, pager.getCurrentItem());
		ListView lv = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.lv);
		assertTrue(TestSupport.waitFor(() -> titleAt(lv, lv.getHeaderViewsCount()) != null));
		return lv;
	}

	private static String titleAt(ListView lv, int position) {
		Object o = position < lv.getAdapter().getCount() ? lv.getAdapter().getItem(position) : null;
		return o instanceof NewsCategorBean.CategorItems.News ? ((NewsCategorBean.CategorItems.News) o).Title : null;
	}

	/** Taps the row at position and returns the detail it opens, checked against the row's title. */
	private static NewsDetailActivity open(ListView lv, int position) {
		String title = titleAt(lv, position);
		lv.performItemClick(rowView(lv, position), position, position);
		NewsDetailActivity d = openNext(NewsDetailActivity.class);
		assertEquals(title, d.topTitle.getText().toString());
		return d;
	}

	@Test
	public void newsOpenedFromHomeAndARowOpensItsDetail() throws Exception {
		MainActivity main = TestSupport.open(MainActivity.class, null);
		tapWhenIdle(main.findViewById(R.id.home_news_ll));
		VPNewsActivity news = openNext(VPNewsActivity.class);

		// industry news: newest first, five a page, under the banner
		ListView industry = tab(news, 0);
		assertEquals("跨境电商物流需求持续增长", titleAt(industry, industry.getHeaderViewsCount()));
		assertEquals(5, rows(industry));
		NewsDetailActivity d = open(industry, industry.getHeaderViewsCount() + 1);
		assertEquals("美国海关调整低值货物申报规则", d.topTitle.getText().toString());
		assertTrue(d.timeTv.getText().toString().contains("2015"));
		String html = shadowOf(d.webview_content).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("低值货物"));

		// notices
		ListView notices = tab(news, 1);
		assertEquals("春节期间收发货安排", titleAt(notices, notices.getHeaderViewsCount()));
		open(notices, notices.getHeaderViewsCount());

		// the rows above the news (the pull header, the banner) open nothing
		industry.performItemClick(rowView(industry, 1), 1, 1);
		notices.performItemClick(rowView(notices, 0), 0, 0);
		assertNull(nextStarted());
	}

	@Test
	public void anEmptyLaterPageKeepsTheLoadedNews() throws Exception {
		VPNewsActivity news = TestSupport.open(VPNewsActivity.class, null);
		ListView industry = tab(news, 0);
		int rows = industry.getHeaderViewsCount() + industry.getFooterViewsCount();
		View footer = rowView(industry, industry.getAdapter().getCount() - 1);
		tapWhenIdle(footer);
		assertTrue(TestSupport.waitFor(() -> industry.getAdapter().getCount() == rows + 10));
		// ten in all: the third page is empty
		ShadowToast.reset();
		tapWhenIdle(footer);
		assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals(news.getString(R.string.no_data), ShadowToast.getTextOfLatestToast().toString());
		assertEquals(View.VISIBLE, industry.getVisibility());
		assertEquals(rows + 10, industry.getAdapter().getCount());
		assertEquals("跨境退货服务需求增加", titleAt(industry, industry.getHeaderViewsCount() + 9));
	}

	@Test
	public void aNewsItemWithoutContentShowsNoPreviewAndItsDetailOpens() throws Exception {
		VPNewsActivity news = TestSupport.open(VPNewsActivity.class, null);
		ListView industry = tab(news, 0);
		int first = industry.getHeaderViewsCount();
		// the first item comes without content; its row is recycled from the second item's
		((NewsCategorBean.CategorItems.News) industry.getAdapter().getItem(first)).Content = null;
		View row = rowView(industry, first + 1);
		assertEquals("", text(industry.getAdapter().getView(first, row, industry), R.id.item_tv02));
		open(industry, first);
	}

	@Test
	public void aRebuiltIndustryTabShowsEachBannerPictureOnce() throws Exception {
		VPNewsActivity news = TestSupport.open(VPNewsActivity.class, null);
		tab(news, 0);
		// paging away and back builds the tab's view again; the banner still has three pictures
		NewsIndustryFragment f = (NewsIndustryFragment) ((android.support.v4.app.FragmentPagerAdapter)
				((ViewPager) news.findViewById(R.id.view_pager)).getAdapter()).getItem(0);
		assertTrue(TestSupport.waitFor(() -> f.viewFlow != null));
		ViewFlow before = f.viewFlow;
		FragmentManager fm = news.getSupportFragmentManager();
		fm.beginTransaction().detach(f).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(f).commit();
		fm.executePendingTransactions();
		assertTrue(TestSupport.waitFor(() -> f.viewFlow != before));
		// so its fourth page is the first picture again
		f.viewFlow.getAdapter().getView(3, null, f.viewFlow).performClick();
		assertEquals("国际快递旺季运价调整通知", openNext(NewsDetailActivity.class).topTitle.getText().toString());
	}
}
