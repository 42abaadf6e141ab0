/*
 * Binds MyCenterFragment's views and clicks for ButterKnife. inject looks up each id in source
 * through the Finder, casts the view into the matching fragment field, and for clickable ids
 * attaches a DebouncingOnClickListener that passes the clicked View to target.click. reset only
 * nulls the fields, so inject must run before any field is read and reset once the views are gone.
 * Ids are bound in statement order, and the first missing or wrongly typed view stops injection
 * with an exception carrying the quoted description.
 */
package com.by56.app.ui.mycenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

/**
 * Implements the Injector contract for any MyCenterFragment subtype T, so subclasses that keep
 * these package-visible fields can use the same binder.
 */
public class MyCenterFragment$$ViewInjector<T extends com.by56.app.ui.mycenter.MyCenterFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches. The local view is reused for every id, so each
   * listener captures the final target rather than view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the description string instead of returning null, so a layout
    // without this id aborts inject before any later field is set.
    view = finder.findRequiredView(source, R.id.moreoptions_ll, "field 'moreoptions_ll' and method 'click'");
    target.moreoptions_ll = finder.castView(view, R.id.moreoptions_ll, "field 'moreoptions_ll'");
    // Every clickable id gets its own debouncing listener, and all of them call the same
    // target.click, which tells sources apart by View.getId(). An id bound here but missing from
    // that switch produces a click with no effect.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.accountsafe_ll, "field 'accountsafe_ll' and method 'click'");
    target.accountsafe_ll = finder.castView(view, R.id.accountsafe_ll, "field 'accountsafe_ll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.username_tv, "field 'username_tv'");
    target.username_tv = finder.castView(view, R.id.username_tv, "field 'username_tv'");
    view = finder.findRequiredView(source, R.id.userlevel_tv, "field 'userlevel_tv'");
    target.userlevel_tv = finder.castView(view, R.id.userlevel_tv, "field 'userlevel_tv'");
    view = finder.findRequiredView(source, R.id.useraccount_balance, "field 'useraccount_balance'");
    target.useraccount_balance = finder.castView(view, R.id.useraccount_balance, "field 'useraccount_balance'");
    view = finder.findRequiredView(source, R.id.successs_result_tv, "field 'successs_result_tv'");
    target.successs_result_tv = finder.castView(view, R.id.successs_result_tv, "field 'successs_result_tv'");
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exit_login' and method 'click'");
    target.exit_login = finder.castView(view, R.id.exit_login, "field 'exit_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mycenter_leftbtn, "field 'mycenter_leftbtn' and method 'click'");
    target.mycenter_leftbtn = finder.castView(view, R.id.mycenter_leftbtn, "field 'mycenter_leftbtn'");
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
    view = finder.findRequiredView(source, R.id.mycenterinfo_ll, "field 'mycenterinfo_ll'");
    target.mycenterinfo_ll = finder.castView(view, R.id.mycenterinfo_ll, "field 'mycenterinfo_ll'");
    view = finder.findRequiredView(source, R.id.mycenter_bill, "field 'mycenter_bill' and method 'click'");
    target.mycenter_bill = finder.castView(view, R.id.mycenter_bill, "field 'mycenter_bill'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The description names mProgressBalance although the id is progress_balance, because
    // descriptions quote the field name, not the id.
    view = finder.findRequiredView(source, R.id.progress_balance, "field 'mProgressBalance'");
    target.mProgressBalance = finder.castView(view, R.id.progress_balance, "field 'mProgressBalance'");
    view = finder.findRequiredView(source, R.id.ll_coupons, "field 'll_coupons' and method 'click'");
    target.ll_coupons = finder.castView(view, R.id.ll_coupons, "field 'll_coupons'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pay_bill, "field 'tv_pay_bill'");
    target.tv_pay_bill = finder.castView(view, R.id.pay_bill, "field 'tv_pay_bill'");
    // From here to btn_refresh the views are bound only for clicks and no field is set, so reset
    // has nothing to clear for these five ids.
    view = finder.findRequiredView(source, R.id.ll_order_manage, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mycenter_pickup_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mycenter_address_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.usual_problem_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_refresh, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears the fourteen fields set by inject, so the fragment no longer refers to destroyed views.
   * The listeners stay on the views, and any field read after reset is null.
   */
  @Override public void reset(T target) {
    target.moreoptions_ll = null;
    target.accountsafe_ll = null;
    target.username_tv = null;
    target.userlevel_tv = null;
    target.useraccount_balance = null;
    target.successs_result_tv = null;
    target.exit_login = null;
    target.mycenter_leftbtn = null;
    target.mycenter_rightbtn = null;
    target.mycenterinfo_ll = null;
    target.mycenter_bill = null;
    target.mProgressBalance = null;
    target.ll_coupons = null;
    target.tv_pay_bill = null;
  }
}
