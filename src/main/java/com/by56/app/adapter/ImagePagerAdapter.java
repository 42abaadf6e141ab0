/*
 * Supplies banner pages to a paging view. Each page loads one image URL through the shared image
 * loader, shows the title at the same index when there is one, and on click opens the link at that
 * index in BaseWebActivity. The three lists are matched by index, and the title and link lists may
 * be shorter than the image list. With infinite loop on, getCount reports Integer.MAX_VALUE, and
 * getItem, getItemId and getView all fold the position back into range through getPosition.
 */
package com.by56.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.by56.app.R;
import com.by56.app.base.BaseWebActivity;
import com.by56.app.base.MyApplication;

import java.util.List;

/**
 * 首页轮播图的 Adapter (供 ViewFlow 使用): 每页一张图和它的标题, 点图在 BaseWebActivity 中打开它的链接。
 * 循环模式下页数近乎无限, 第 position 页显示第 position % 图片数 张。
 */
public class ImagePagerAdapter extends BaseAdapter {

	/** 应用自带图片的地址前缀, 图片加载器用 assets:// 读取 */
	private static final String ASSET_PREFIX = "file:///android_asset/";

	private final Context context;
	private final List<String> imageUrlList;
	/**
	 * The link and title lists are read with the same index as the image list; an index past their
	 * end means no link or no title.
	 */
	private final List<String> linkUrlArray;
	private final List<String> urlTitlesList;
	private boolean isInfiniteLoop;

	public ImagePagerAdapter(Context context, List<String> imageUrlList, List<String> urllist,
			List<String> urlTitlesList) {
		this.context = context;
		this.imageUrlList = imageUrlList;
		this.linkUrlArray = urllist;
		this.urlTitlesList = urlTitlesList;
	}

	/** 是否循环翻页 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		// An empty image list gives zero pages even in loop mode, which also keeps getPosition
		// from taking a remainder by zero.
		if (imageUrlList.isEmpty()) {
			return 0;
		}
		return isInfiniteLoop ? Integer.MAX_VALUE : imageUrlList.size();
	}

	private int getPosition(int position) {
		// Folds a page position into the image list. For example, with 3 images, position 7 gives
		// 7 % 3 = 1, the second image.
		return isInfiniteLoop ? position % imageUrlList.size() : position;
	}

	@Override
	public Object getItem(int position) {
		return imageUrlList.get(getPosition(position));
	}

	@Override
	public long getItemId(int position) {
		return getPosition(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_banner, container, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_banner);
		TextView titleView = (TextView) convertView.findViewById(R.id.tv_banner_title);
		final int index = getPosition(position);
		String imageUrl = imageUrlList.get(index);
		if (imageUrl != null && imageUrl.startsWith(ASSET_PREFIX)) {
			imageUrl = "assets://" + imageUrl.substring(ASSET_PREFIX.length());
		}
		MyApplication.getInstance().getImageLoader().displayImage(imageUrl, imageView);
		// 图片底部叠加广告标题, 没有标题时不显示标题条
		String title = index < urlTitlesList.size() ? urlTitlesList.get(index) : null;
		titleView.setText(title);
		titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		// The listener captures the folded index, so a recycled row gets a new listener bound to
		// the image it now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onImageClick(index);
			}
		});
		return convertView;
	}

	/** 点第 index 张图: 在 BaseWebActivity 中打开它的链接 */
	protected void onImageClick(int index) {
		String link = index < linkUrlArray.size() ? linkUrlArray.get(index) : null;
		if (TextUtils.isEmpty(link)) {
			return;
		}
		Intent intent = new Intent(context, BaseWebActivity.class);
		intent.putExtra("url", link);
		if (index < urlTitlesList.size()) {
			intent.putExtra("title", urlTitlesList.get(index));
		}
		// A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
