/*
 * Renders an HTML string into this TextView with clickable links, supplying images for img tags
 * through one of two getters. The local getter maps each src to a drawable resource of the app and
 * returns it at once. The remote getter returns an empty placeholder and fetches the image on a
 * new background thread for each image. When a download finishes, the bitmap is scaled to fit the
 * content width on the main thread and handed to the placeholder, and the text is set again so the
 * layout makes room for it.
 */
package com.by56.app.view.htmltextview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 显示 HTML 的 TextView: 链接可点, &lt;img&gt; 图片按 src 显示。
 * 本地图片 (useLocalDrawables 为 true) 按 src 当作 drawable 资源名; 否则从网络下载, 下载完成后重排文字。
 */
public class HtmlTextView extends TextView {

	/**
	 * Bound to the main looper so download results can be applied to the view from background
	 * threads.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public HtmlTextView(Context context) {
		super(context);
	}

	public HtmlTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HtmlTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * @param html HTML 文本
	 * @param useLocalDrawables 图片 src 为本应用 drawable 名时为 true
	 */
	public void setHtmlFromString(String html, boolean useLocalDrawables) {
		Html.ImageGetter imageGetter = useLocalDrawables ? new LocalImageGetter() : new UrlImageGetter();
		setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
		setMovementMethod(LinkMovementMethod.getInstance());
	}

	/** src 为 drawable 资源名 */
	private class LocalImageGetter implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(String source) {
			// Example: "img/icons/logo.png" becomes "logo"; a leading dot as in ".png" is not
			// treated as an extension because dot must be above 0.
			String name = source;
			int slash = name.lastIndexOf('/');
			if (slash >= 0) {
				name = name.substring(slash + 1);
			}
			int dot = name.lastIndexOf('.');
			if (dot > 0) {
				name = name.substring(0, dot);
			}
			int id = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
			// getIdentifier returns 0 when no drawable has that name.
			if (id == 0) {
				return null;
			}
			Drawable drawable = getResources().getDrawable(id);
			// The text layout reserves space from the drawable's bounds, so its intrinsic size is
			// set here unchanged.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			return drawable;
		}
	}

	/** src 为网络地址: 先返回空白占位, 后台下载后填入并重排 */
	private class UrlImageGetter implements Html.ImageGetter {
		@Override
		public Drawable getDrawable(final String source) {
			final UrlDrawable placeholder = new UrlDrawable();
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = download(source);
					if (bitmap == null) {
						return;
					}
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
							int width = bitmap.getWidth();
							int height = bitmap.getHeight();
							// Scales down to the content width keeping the aspect ratio: a
							// 1200x800 bitmap in a 600px wide area becomes 600x400; before layout
							// the width is 0 and no scaling happens.
							int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
							if (maxWidth > 0 && width > maxWidth) {
								height = height * maxWidth / width;
								width = maxWidth;
							}
							drawable.setBounds(0, 0, width, height);
							placeholder.drawable = drawable;
							// The placeholder's own bounds are what the text layout reserves, so
							// they are set to the final size as well.
							placeholder.setBounds(0, 0, width, height);
							// 重新设置文字让图片占位按新尺寸排版
							setText(getText());
						}
					});
				}
			}).start();
			return placeholder;
		}
	}

	private static Bitmap download(String source) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(source).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStream in = connection.getInputStream();
			try {
				// decodeStream can give null for data it cannot decode, which the caller treats
				// like a failed download.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/** 下载完成前为空白 */
	private static class UrlDrawable extends BitmapDrawable {
		Drawable drawable;

		@SuppressWarnings("deprecation")
		UrlDrawable() {
			super();
		}

		@Override
		public void draw(Canvas canvas) {
			if (drawable != null) {
				drawable.draw(canvas);
			}
		}
	}
}
