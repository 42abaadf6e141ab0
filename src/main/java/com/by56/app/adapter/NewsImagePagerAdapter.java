/*
 * Banner pages for news images. It reuses the parent's image display with empty link and title
 * lists, so pages show no title. A click opens the news detail for the matching item instead of a
 * link.
 */
package com.by56.app.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.by56.app.bean.NewsBean;
import com.by56.app.ui.news.NewsDetailActivity;

import java.util.Collections;
import java.util.List;

/**
 * 资讯页轮播图的 Adapter (供 ViewFlow 使用): 每页一张资讯图片, 点图打开该条资讯的详情。
 * 图片列表只含有图片的资讯, 第 k 张图对应第 k 条有图片的资讯。
 */
public class NewsImagePagerAdapter extends ImagePagerAdapter {

	private final List<NewsBean.NewsItems> news;

	public NewsImagePagerAdapter(Context context, List<String> imageUrlList, List<NewsBean.NewsItems> news) {
		super(context, imageUrlList, Collections.<String>emptyList(), Collections.<String>emptyList());
		this.news = news;
	}

	/** 第 index 张图所属的资讯 */
	private NewsBean.NewsItems findNews(int index) {
		// k counts only items with a non-empty ImgURL. For example, index 1 maps to the second
		// news item that has an image, skipping any without one. Returns null when nothing
		// matches.
		int k = 0;
		for (NewsBean.NewsItems item : news) {
			if (!TextUtils.isEmpty(item.ImgURL)) {
				if (k == index) {
					return item;
				}
				k++;
			}
		}
		return null;
	}

	@Override
	protected void onImageClick(int index) {
		NewsBean.NewsItems item = findNews(index);
		if (item != null) {
			NewsDetailActivity.goToPage(item.ImgURL, item.Content, item.PublishTime, item.Title);
		}
	}
}
