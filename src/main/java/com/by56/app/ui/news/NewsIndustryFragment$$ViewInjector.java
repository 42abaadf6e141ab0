/*
 * Binds the fragment's XListView with id lv into refreshListview, failing with the quoted field
 * text if it is missing; reset nulls it again.
 */
package com.by56.app.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.xlist.XListView;

public class NewsIndustryFragment$$ViewInjector<T extends NewsIndustryFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv, "field 'refreshListview'");
		target.refreshListview = finder.castView(view, R.id.lv, "field 'refreshListview'");
	}

	@Override public void reset(T target) {
		target.refreshListview = null;
	}
}
