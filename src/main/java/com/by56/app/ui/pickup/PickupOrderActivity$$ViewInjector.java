/*
 * Binds the view fields of PickupOrderActivity to views found by resource id and routes clicks on
 * three buttons to the activity's single click method. inject looks up each id through the
 * ButterKnife Finder, casts the view to the field's declared type and assigns it. It then attaches
 * a debouncing listener to each clickable view, which drops rapid repeat clicks. reset nulls the
 * same fields after the views are released. inject must run after the layout is in place, because
 * every lookup here is required and fails with the given description if the id is absent.
 */
package com.by56.app.ui.pickup;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

/**
 * The type bound to PickupOrderActivity lets the fields be assigned directly, so they must stay
 * non-private in the activity.
 */
public class PickupOrderActivity$$ViewInjector<T extends com.by56.app.ui.pickup.PickupOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when this required id cannot be
    // found in source.
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_estimate_cost, "field 'tv_estimate_cost'");
    target.tv_estimate_cost = finder.castView(view, R.id.tv_estimate_cost, "field 'tv_estimate_cost'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
    view = finder.findRequiredView(source, R.id.redstar_tv04, "field 'redstar_tv04'");
    target.redstar_tv04 = finder.castView(view, R.id.redstar_tv04, "field 'redstar_tv04'");
    view = finder.findRequiredView(source, R.id.pickup_address_cet, "field 'pickup_address_cet'");
    target.pickup_address_cet = finder.castView(view, R.id.pickup_address_cet, "field 'pickup_address_cet'");
    view = finder.findRequiredView(source, R.id.pickup_contacts_cet, "field 'pickup_contacts_cet'");
    target.pickup_contacts_cet = finder.castView(view, R.id.pickup_contacts_cet, "field 'pickup_contacts_cet'");
    view = finder.findRequiredView(source, R.id.pickup_phone_cet, "field 'pickup_phone_cet'");
    target.pickup_phone_cet = finder.castView(view, R.id.pickup_phone_cet, "field 'pickup_phone_cet'");
    view = finder.findRequiredView(source, R.id.remark_cet, "field 'remark_cet'");
    target.remark_cet = finder.castView(view, R.id.remark_cet, "field 'remark_cet'");
    // The description names the method too because this view also carries a click binding; the
    // listener must be set before view is reassigned by the next lookup.
    view = finder.findRequiredView(source, R.id.pickup_makeorder_btn, "field 'pickup_makeorder_btn' and method 'click'");
    target.pickup_makeorder_btn = finder.castView(view, R.id.pickup_makeorder_btn, "field 'pickup_makeorder_btn'");
    // Each of the three listeners passes the clicked view to target.click, which tells the buttons
    // apart by id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plancargodate_btn, "field 'plancargodate_btn' and method 'click'");
    target.plancargodate_btn = finder.castView(view, R.id.plancargodate_btn, "field 'plancargodate_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_selecter_order, "field 'btn_selecter_order' and method 'click'");
    target.btn_selecter_order = finder.castView(view, R.id.btn_selecter_order, "field 'btn_selecter_order'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only field references are cleared here; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.tv01 = null;
    target.tv_estimate_cost = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.redstar_tv04 = null;
    target.pickup_address_cet = null;
    target.pickup_contacts_cet = null;
    target.pickup_phone_cet = null;
    target.remark_cet = null;
    target.pickup_makeorder_btn = null;
    target.plancargodate_btn = null;
    target.btn_selecter_order = null;
  }
}
