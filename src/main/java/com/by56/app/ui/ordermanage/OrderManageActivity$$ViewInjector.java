/*
 * Binds OrderManageActivity's tab indicator and ViewPager fields to their required layout views in
 * inject, and nulls both in reset. A missing id makes the required lookup fail with the quoted
 * field description.
 */
package com.by56.app.ui.ordermanage;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.TopIndicator;

public class OrderManageActivity$$ViewInjector<T extends com.by56.app.ui.ordermanage.OrderManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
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
