/*
 * Hosts two news tabs on one screen: a top indicator built from the news_viewpager string array,
 * and a frame that shows either the industry or the notice fragment. initData shows the industry
 * fragment first. Each later indicator selection replaces the frame content in a fresh transaction
 * and updates the tab display.
 */
package com.by56.app.ui.news;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.view.comm.TopIndicator;

/**
 * 
 * 物流新闻公告
 * 
 * 
 */
public class NewsActivity extends BaseActivity implements TopIndicator.OnTopIndicatorListener{

	private String[] titles;
	@InjectView(R.id.topindicator)
	TopIndicator topindicator;
	private FragmentTransaction transaction;
	private NewsIndustryFragment newsIndustryFragment;
	private NewsNoticeFragment newsNoticeFragment;
	@InjectView(R.id.center_layout)
	FrameLayout centerLayout;
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_news);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData() {
		isSwipeBack=false;
		initTitleBar(R.string.news);
		titles = this.getResources().getStringArray(R.array.news_viewpager);
		topindicator.init(titles, null);
		topindicator.setOnTopIndicatorListener(this);
		
		transaction = mFragmentManager.beginTransaction();
		newsIndustryFragment=NewsIndustryFragment.newInstance();
        transaction.replace(R.id.center_layout, newsIndustryFragment);
        transaction.commit();
	}

	@Override
	public  void onIndicatorSelected(int index) {
		// A committed FragmentTransaction cannot be committed again, so every switch begins a new
		// one in the shared transaction field.
		transaction = mFragmentManager.beginTransaction();
		// Index 0 shows industry news and 1 shows notices. Each fragment is made once, kept in its
		// field and reused on later selections. Any other index only updates the tabs and commits
		// an empty transaction.
		switch (index) {
		case 0:
			if (newsIndustryFragment==null) {
				newsIndustryFragment=NewsIndustryFragment.newInstance();
				transaction.replace(R.id.center_layout, newsIndustryFragment);
			}else {
				transaction.replace(R.id.center_layout, newsIndustryFragment);//已有了fragment,则每次都更新fragment
			}
			break;
		case 1:
			if (newsNoticeFragment==null) {
				newsNoticeFragment=NewsNoticeFragment.newInstance();
				transaction.replace(R.id.center_layout, newsNoticeFragment);
			}else {
				transaction.replace(R.id.center_layout, newsNoticeFragment);
			}
			break;

		default:
			break;
		}
		topindicator.setTabsDisplay(context, index);
		transaction.commit();
	}


}
