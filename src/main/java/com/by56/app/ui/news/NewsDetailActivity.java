/*
 * Shows one news item as a title, a publish time, an optional image and an HTML body in a
 * ProgressWebView. Callers open it through either goToPage overload, which packs a serialized News
 * object or four strings into the launch bundle. initData reads that bundle back, preferring the
 * News object and falling back to the strings. initView must bind the layout before initData
 * touches the views.
 */
package com.by56.app.ui.news;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.by56.app.R;
import com.by56.app.base.BaseActivity;
import com.by56.app.bean.NewsCategorBean;
import com.by56.app.utils.DateUtil;
import com.by56.app.utils.LogUtils;
import com.by56.app.view.comm.ProgressWebView;


public class NewsDetailActivity extends BaseActivity
{
	
	@InjectView(R.id.title) 
	TextView topTitle;
	@InjectView(R.id.time_tv) 
	TextView timeTv;
	@Optional @InjectView(R.id.iv_desc) 
	ImageView iv_desc;
	@InjectView(R.id.webview_content)
	ProgressWebView webview_content;
	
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
		// The News object travels under the "news" key, which initData checks before the four
		// string keys.
		Bundle bundle = new Bundle();
		bundle.putSerializable(NEWS, news);
		BaseActivity.startActivity(NewsDetailActivity.class, bundle);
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
		// Any of the four strings may be null: a null image URL skips the image load, and null
		// content leaves the web view empty.
		Bundle bundle = new Bundle();
		bundle.putString(CONTENT, content);
		bundle.putString(DATE, date);
		bundle.putString(TITLE, title);
		bundle.putString(IMAGEURL, imageUrl);
		BaseActivity.startActivity(NewsDetailActivity.class, bundle);
	}
	
	@Override
	protected void initView(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_news_detail2);
		ButterKnife.inject(this);
	}

	@Override
	protected void initData()
	{
		webview_content.getSettings().setSupportZoom(false);
		webview_content.setWebView();
		initTitleBar(R.string.newsdetail);
		String time = getString(R.string.time); 
		//页面数据的接收 
		Bundle bundle = getIntent().getExtras();
		
		// Without extras no view text is set, so the title and time keep whatever the layout
		// holds.
		if (bundle != null) 
		{
			NewsCategorBean.CategorItems.News news = (NewsCategorBean.CategorItems.News) bundle.getSerializable(NEWS);
			if (news!=null) {
				content = news.Content;
				publishTime = news.PublishTime;
				title=news.Title;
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
					app.getImageLoader().displayImage(imageUrl, iv_desc);
				}
			}


			topTitle.setText(title);
			LogUtils.d(content);
			// Only content that is present and has no "<img" tag is loaded into the web view, as
			// UTF-8 HTML with a null base URL.
			if(content != null && !content.contains("<img")){
				webview_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
			// The time line is the R.string.time prefix followed by the formatted publish time,
			// taken from whichever source was used.
			timeTv.setText(time + DateUtil.formatCreateTime(publishTime));
		}
	}
	

}
