/*
 * Binds CouponsActivity's coupon list view and its load-failure layout by resource id; reset
 * clears both references again.
 */
package com.by56.app.ui.mycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class CouponsActivity$$ViewInjector<T extends com.by56.app.ui.mycenter.CouponsActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named xListView while the id is list_coupons; the quoted text uses the field
    // name for the missing-view error.
    view = finder.findRequiredView(source, R.id.list_coupons, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.list_coupons, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.ll_load_fail, "field 'll_load_fail'");
    target.ll_load_fail = finder.castView(view, R.id.ll_load_fail, "field 'll_load_fail'");
  }

  @Override public void reset(T target) {
    target.xListView = null;
    target.ll_load_fail = null;
  }
}
