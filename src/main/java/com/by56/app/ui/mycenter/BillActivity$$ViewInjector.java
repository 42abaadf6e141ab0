/*
 * Binds BillActivity's two views: inject finds the required xlist_view and ll_load_fail views in
 * the source and assigns them to xListView and loadfailView. reset sets both fields back to null,
 * so the activity drops its view references.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.xlist.XListView;

public class BillActivity$$ViewInjector<T extends BillActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlist_view, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.xlist_view, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.ll_load_fail, "field 'loadfailView'");
    target.loadfailView = finder.castView(view, R.id.ll_load_fail, "field 'loadfailView'");
  }

  @Override public void reset(T target) {
    target.xListView = null;
    target.loadfailView = null;
  }
}
