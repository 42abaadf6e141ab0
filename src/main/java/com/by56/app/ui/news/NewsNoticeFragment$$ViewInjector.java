/*
 * Binds the view with id lv into the fragment's refreshListview field on inject, throwing through
 * findRequiredView if the view is absent, and nulls that field on reset.
 */
package com.by56.app.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class NewsNoticeFragment$$ViewInjector<T extends com.by56.app.ui.news.NewsNoticeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'refreshListview'");
    target.refreshListview = finder.castView(view, R.id.lv, "field 'refreshListview'");
  }

  @Override public void reset(T target) {
    target.refreshListview = null;
  }
}
