/*
 * Shows one news item with its body rendered by an HtmlTextView instead of a web view. Both
 * goToPage overloads start this activity with either a serialized News object or four separate
 * strings. initData reads the bundle, takes the News object when present and otherwise the
 * strings, then fills the title, image, body and time. initView must run first so the bound views
 * exist.
 */
package com.by56.app.ui.news;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.NewsCategorBean;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.htmltextview.HtmlTextView;


public class NewsDetailActivity2 extends BaseActivity
{
	
	@InjectView(R.id.title) 
	TextView topTitle;
	@InjectView(R.id.time_tv) 
	TextView timeTv;
	@InjectView(R.id.content_tv) 
	HtmlTextView contentTv;
	@InjectView(R.id.iv_desc)
	ImageView iv_desc;

	private static final String TITLE = "title";
	private static final String IMAGEURL = "image";
	private static final String DATE = "date";
	private static String CONTENT="content";
	private String content;
	private static final String NEWS="news";
	private String publishTime;
	private String title;
	private String imageUrl;
	
	/**
	 * 传递参数
	 * @param news
	 */
	public static void goToPage(NewsCategorBean.CategorItems.News news)
	{//新闻跳转页面携带的数据
		// Putting the whole News object in the bundle lets initData read Content, PublishTime,
		// Title and ImgURL from one extra.
		Bundle bundle = new Bundle();
		bundle.putSerializable(NEWS, news);
		BaseActivity.startActivity(NewsDetailActivity2.class, bundle);
	}
	
	/**
	 * 传递参数
	 * @param imageUrl
	 * @param content
	 * @param date
	 * @param title
	 */
	public static void goToPage(String imageUrl, String content, String date, String title)
	{
		Bundle bundle = new Bundle();
		bundle.putString(CONTENT, content);
		bundle.putString(DATE, date);
		bundle.putString(TITLE, title);
		bundle.putString(IMAGEURL, imageUrl);
		BaseActivity.startActivity(NewsDetailActivity2.class, bundle);
	}
	
	@Override
	protected void initView(Bundle savedInstanceState)
	{
		// Uses activity_news_detail, which must provide the content_tv and iv_desc ids that the
		// binding requires.
		setContentView(R.layout.activity_news_detail);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData()
	{
		initTitleBar(R.string.newsdetail);
		String time = getString(R.string.time); 
		//页面数据的接收 
		Bundle bundle = getIntent().getExtras();
		
		if (bundle != null) 
		{
			NewsCategorBean.CategorItems.News news = (NewsCategorBean.CategorItems.News) bundle.getSerializable(NEWS);
			if (news!=null) {
				content = news.Content;
				publishTime = news.PublishTime;
				title=news.Title;
				// In this branch the image view's visibility is left as the layout sets it; only
				// the string branch below forces it visible.
				if (news.ImgURL != null) {
					app.getImageLoader().displayImage(news.ImgURL, iv_desc);
				}
			}
			 else {
				content = bundle.getString(CONTENT);
				publishTime = bundle.getString(DATE);
				title=bundle.getString(TITLE);
				imageUrl=bundle.getString(IMAGEURL);
				if (imageUrl != null) {
					// The view is made visible before loading, so a supplied URL shows even if the
					// layout starts the image hidden.
					iv_desc.setVisibility(View.VISIBLE);
					app.getImageLoader().displayImage(imageUrl, iv_desc);
				}
			}


			topTitle.setText(title);
			LogUtils.d(content);
			// Content with an "<img" tag is parsed inside a try, so an exception there is printed
			// and the time is still set. Other content, null included, is parsed without a guard.
			if (content != null && content.contains("<img")) {
				try {
					contentTv.setHtmlFromString(content,false);
				}catch (Exception e){
					e.printStackTrace();
				}
			}else {
				contentTv.setHtmlFromString(content,false);
			}
			// The time text is the R.string.time prefix plus the formatted publish time.
			timeTv.setText(time + DateUtil.formatCreateTime(publishTime));
		}
	}
	

}
