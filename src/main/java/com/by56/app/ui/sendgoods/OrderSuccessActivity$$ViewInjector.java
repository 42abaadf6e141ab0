/*
 * Binds OrderSuccessActivity's views. inject looks up each required view in source by its id,
 * casts it and stores it on the target. For the two bottom buttons it also sets a debouncing click
 * listener that forwards the view to target.click. reset sets the same five fields back to null,
 * releasing what inject stored.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class OrderSuccessActivity$$ViewInjector<T extends OrderSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the description text when the id is absent, so
    // every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.order_success_balance_tv, "field 'order_success_balance_tv'");
    target.order_success_balance_tv = finder.castView(view, R.id.order_success_balance_tv, "field 'order_success_balance_tv'");
    view = finder.findRequiredView(source, R.id.mycenter_leftbtn, "field 'mycenter_leftbtn' and method 'click'");
    target.mycenter_leftbtn = finder.castView(view, R.id.mycenter_leftbtn, "field 'mycenter_leftbtn'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mycenter_rightbtn, "field 'mycenter_rightbtn' and method 'click'");
    target.mycenter_rightbtn = finder.castView(view, R.id.mycenter_rightbtn, "field 'mycenter_rightbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_recipients, "field 'tv_recipients'");
    target.tv_recipients = finder.castView(view, R.id.tv_recipients, "field 'tv_recipients'");
    view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tv_mobile_number'");
    target.tv_mobile_number = finder.castView(view, R.id.tv_mobile_number, "field 'tv_mobile_number'");
  }

  @Override public void reset(T target) {
    target.order_success_balance_tv = null;
    target.mycenter_leftbtn = null;
    target.mycenter_rightbtn = null;
    target.tv_recipients = null;
    target.tv_mobile_number = null;
  }
}
