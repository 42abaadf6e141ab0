/*
 * Binds the four views that OrderListEditFragment uses, taken from its inflated layout. inject
 * looks up each required view by id and casts it into the matching field of the target. reset sets
 * the same four fields back to null, so the fragment no longer holds the views.
 */
package com.by56.app.ui.pickup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.xlist.XListView;

public class OrderListEditFragment$$ViewInjector<T extends OrderListEditFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops injection.
    view = finder.findRequiredView(source, R.id.loadfailView, "field 'loadfailView'");
    target.loadfailView = finder.castView(view, R.id.loadfailView, "field 'loadfailView'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'refresh_listview'");
    target.refresh_listview = finder.castView(view, R.id.refresh_listview, "field 'refresh_listview'");
    view = finder.findRequiredView(source, R.id.loading_tv, "field 'loading_tv'");
    target.loading_tv = finder.castView(view, R.id.loading_tv, "field 'loading_tv'");
    view = finder.findRequiredView(source, R.id.pickup_order_confirm_btn, "field 'pickup_order_confirm_btn'");
    target.pickup_order_confirm_btn = finder.castView(view, R.id.pickup_order_confirm_btn, "field 'pickup_order_confirm_btn'");
  }

  @Override public void reset(T target) {
    target.loadfailView = null;
    target.refresh_listview = null;
    target.loading_tv = null;
    target.pickup_order_confirm_btn = null;
  }
}
