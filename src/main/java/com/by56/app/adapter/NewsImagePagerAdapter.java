package com.by56.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.by56.app.base.MyApplication;
import com.by56.app.bean.NewsBean;
import com.by56.app.ui.news.NewsDetailActivity;

import java.util.List;

/**
 * 资讯页轮播图的 Adapter (供 ViewFlow 使用): 每页一张资讯图片, 点图打开该条资讯的详情。
 * 图片列表只含有图片的资讯, 第 k 张图对应第 k 条有图片的资讯。
 */
public class NewsImagePagerAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> imageIdList;
	private final List<NewsBean.NewsItems> news;
	private boolean isInfiniteLoop;

	public NewsImagePagerAdapter(Context context, List<String> imageIdList, List<NewsBean.NewsItems> news) {
		this.context = context;
		this.imageIdList = imageIdList;
		this.news = news;
	}

	/** 是否循环翻页 */
	public NewsImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		if (imageIdList.isEmpty()) {
			return 0;
		}
		return isInfiniteLoop ? Integer.MAX_VALUE : imageIdList.size();
	}

	private int getPosition(int position) {
		return isInfiniteLoop ? position % imageIdList.size() : position;
	}

	@Override
	public Object getItem(int position) {
		return imageIdList.get(getPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return getPosition(position);
	}

	/** 第 index 张图所属的资讯 */
	private NewsBean.NewsItems findNews(int index) {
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
	public View getView(int position, View convertView, ViewGroup container) {
		ImageView imageView;
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		final int index = getPosition(position);
		MyApplication.getInstance().getImageLoader().displayImage(imageIdList.get(index), imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewsBean.NewsItems item = findNews(index);
				if (item != null) {
					NewsDetailActivity.goToPage(item.ImgURL, item.Content, item.PublishTime, item.Title);
				}
			}
		});
		return imageView;
	}
}
