/*
 * Binds NewsActivity's views: inject looks up the top indicator and the center container by id in
 * source, casts them and stores them in the target's fields, and reset sets both fields back to
 * null.
 */
package com.by56.app.ui.news;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.TopIndicator;

public class NewsActivity$$ViewInjector<T extends NewsActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field text when the id is absent from source.
		view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
		target.topindicator = finder.castView(view, R.id.topindicator, "field 'topindicator'");
		view = finder.findRequiredView(source, R.id.center_layout, "field 'centerLayout'");
		target.centerLayout = finder.castView(view, R.id.center_layout, "field 'centerLayout'");
	}

	@Override public void reset(T target) {
		target.topindicator = null;
		target.centerLayout = null;
	}
}
