/*
 * Binds the top indicator, view pager and buy button into a VPMakeInvoiceActivity, with the
 * activity itself as the lookup source. Each id is required, so a missing one fails inside inject,
 * and reset nulls all three fields.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class VPMakeInvoiceActivity$$ViewInjector<T extends com.by56.app.ui.sendgoods.VPMakeInvoiceActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
        target.topindicator = finder.castView(view, R.id.topindicator, "field 'topindicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buy_btn'");
        target.buy_btn = finder.castView(view, R.id.buy_btn, "field 'buy_btn'");
      }
  @Override public void reset(T target) {
    target.topindicator = null;
    target.view_pager = null;
    target.buy_btn = null;
  }
}
