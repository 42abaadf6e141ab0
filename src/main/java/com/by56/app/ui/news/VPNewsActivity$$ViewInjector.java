package com.by56.app.ui.news;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.TopIndicator;

/**
 * Binds topindicator and view_pager from the activity layout. Both ids are required, so the layout
 * must contain both, and reset sets both fields to null.
 */
public class VPNewsActivity$$ViewInjector<T extends com.by56.app.ui.news.VPNewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
    target.topindicator = (TopIndicator) finder.castView(view, R.id.topindicator, "field 'topindicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override public void reset(T target) {
    target.topindicator = null;
    target.view_pager = null;
  }
}
