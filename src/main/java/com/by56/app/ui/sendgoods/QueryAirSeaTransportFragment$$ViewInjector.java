/*
 * Binds the air/sea order fragment's six views from its inflated layout into its fields and sends
 * order-button taps to its click method; reset nulls those same six fields. The third argument of
 * each find and cast call only supplies the description ButterKnife puts into its error when an id
 * is missing or has the wrong type.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class QueryAirSeaTransportFragment$$ViewInjector<T extends QueryAirSeaTransportFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'star01'");
    target.star01 = finder.castView(view, R.id.redstar_tv01, "field 'star01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'star02'");
    target.star02 = finder.castView(view, R.id.redstar_tv02, "field 'star02'");
    // The order button is the only view here with a listener. The debouncing listener drops a tap
    // that arrives before the previous one has been handled, so taps in quick succession reach
    // click once.
    view = finder.findRequiredView(source, R.id.simplyorder_btn, "field 'simplyorder_btn' and method 'click'");
    target.simplyorder_btn = finder.castView(view, R.id.simplyorder_btn, "field 'simplyorder_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_cet, "field 'contact_cet'");
    target.contact_cet = finder.castView(view, R.id.contact_cet, "field 'contact_cet'");
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phone_cet'");
    target.phone_cet = finder.castView(view, R.id.phone_cet, "field 'phone_cet'");
    view = finder.findRequiredView(source, R.id.remark_cet, "field 'remark_cet'");
    target.remark_cet = finder.castView(view, R.id.remark_cet, "field 'remark_cet'");
  }

  @Override public void reset(T target) {
    target.star01 = null;
    target.star02 = null;
    target.simplyorder_btn = null;
    target.contact_cet = null;
    target.phone_cet = null;
    target.remark_cet = null;
  }
}
