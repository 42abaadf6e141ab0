/*
 * Binds NewsDetailActivity's title, time, image and web view by id into the target's fields, and
 * reset clears all four back to null.
 */
package com.by56.app.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.ProgressWebView;

public class NewsDetailActivity$$ViewInjector<T extends NewsDetailActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Required lookups fail with the quoted field text if the id is missing from the layout.
		view = finder.findRequiredView(source, R.id.title, "field 'topTitle'");
	    target.topTitle = finder.castView(view, R.id.title, "field 'topTitle'");
	    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
	    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
	    // iv_desc is looked up as optional, so a layout without that id leaves the field null
	    // instead of failing, unlike the three required views.
	    view = finder.findOptionalView(source, R.id.iv_desc, null);
	    target.iv_desc = finder.castView(view, R.id.iv_desc, "field 'iv_desc'");
	    view = finder.findRequiredView(source, R.id.webview_content, "field 'webview_content'");
	    target.webview_content = finder.castView(view, R.id.webview_content, "field 'webview_content'");
	}

	@Override public void reset(T target) {
		target.topTitle = null;
		target.timeTv = null;
		target.iv_desc = null;
		target.webview_content = null;
	}
}
