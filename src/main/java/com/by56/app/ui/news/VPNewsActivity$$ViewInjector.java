/*
 * Binds the views with ids topindicator and view_pager into the activity's fields of the same
 * names on inject, throwing through findRequiredView if either is absent. reset sets both fields
 * back to null.
 */
package com.by56.app.ui.news;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class VPNewsActivity$$ViewInjector<T extends com.by56.app.ui.news.VPNewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
    target.topindicator = finder.castView(view, R.id.topindicator, "field 'topindicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override public void reset(T target) {
    target.topindicator = null;
    target.view_pager = null;
  }
}
