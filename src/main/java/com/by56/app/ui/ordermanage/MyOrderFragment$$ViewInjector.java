/*
 * Binds three views into the order fragment on inject: the no-data container loadfailView, the
 * paged list refresh_listview and the text loading_tv. Each lookup throws through findRequiredView
 * if its view is absent, and reset nulls all three fields.
 */
package com.by56.app.ui.ordermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class MyOrderFragment$$ViewInjector<T extends com.by56.app.ui.ordermanage.MyOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loadfailView, "field 'loadfailView'");
    target.loadfailView = finder.castView(view, R.id.loadfailView, "field 'loadfailView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'refresh_listview'");
    target.refresh_listview = finder.castView(view, R.id.refresh_listview, "field 'refresh_listview'");
    view = finder.findRequiredView(source, R.id.loading_tv, "field 'loading_tv'");
    target.loading_tv = finder.castView(view, R.id.loading_tv, "field 'loading_tv'");
  }

  @Override public void reset(T target) {
    target.loadfailView = null;
    target.refresh_listview = null;
    target.loading_tv = null;
  }
}
