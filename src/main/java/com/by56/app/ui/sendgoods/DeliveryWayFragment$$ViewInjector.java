/*
 * Binds the delivery-way screen's views into a DeliveryWayFragment and later clears them. inject
 * stores thirteen views in fields and connects five views to the fragment's clickBtn: four buttons
 * plus the delivery bar, which gets a listener but no field. clickBtn then tells the sources apart
 * by view id. reset sets the thirteen fields back to null, and initConent in the fragment relies
 * on that to drop replies that arrive after the view is gone.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class DeliveryWayFragment$$ViewInjector<T extends DeliveryWayFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id raises an error whose message uses this description.
    view = finder.findRequiredView(source, R.id.address_ll, "field 'address_ll'");
    // castView gives the field its declared type, here LinearLayout, and reports a layout whose
    // view is of another type.
    target.address_ll = finder.castView(view, R.id.address_ll, "field 'address_ll'");
    view = finder.findRequiredView(source, R.id.express_ll, "field 'express_ll'");
    target.express_ll = finder.castView(view, R.id.express_ll, "field 'express_ll'");
    view = finder.findRequiredView(source, R.id.delivery_layout, "field 'delivery_layout'");
    target.delivery_layout = finder.castView(view, R.id.delivery_layout, "field 'delivery_layout'");
    view = finder.findRequiredView(source, R.id.pickup_tv, "field 'pickup_tv'");
    target.pickup_tv = finder.castView(view, R.id.pickup_tv, "field 'pickup_tv'");
    view = finder.findRequiredView(source, R.id.delivery_way_tv, "field 'delivery_way_tv'");
    target.delivery_way_tv = finder.castView(view, R.id.delivery_way_tv, "field 'delivery_way_tv'");
    // The self-delivery button is both a field and a click source, so a single lookup serves both
    // and the description names both.
    view = finder.findRequiredView(source, R.id.self_feeding_btn, "field 'self_feeding_btn' and method 'clickBtn'");
    target.self_feeding_btn = finder.castView(view, R.id.self_feeding_btn, "field 'self_feeding_btn'");
    // Each button gets its own debouncing listener instance, but every one forwards to clickBtn,
    // which branches on the view's id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBtn(p0);
        }
      });
    // The pickup button is wired the same way; on the packet host the fragment hides it, so its
    // listener is then unreachable.
    view = finder.findRequiredView(source, R.id.pickup_goods_btn, "field 'pickup_goods_btn' and method 'clickBtn'");
    target.pickup_goods_btn = finder.castView(view, R.id.pickup_goods_btn, "field 'pickup_goods_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.express_delivery_btn, "field 'express_delivery_btn' and method 'clickBtn'");
    target.express_delivery_btn = finder.castView(view, R.id.express_delivery_btn, "field 'express_delivery_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBtn(p0);
        }
      });
    // The transport-type button opens the company list through clickBtn; its text is later
    // replaced with the chosen name.
    view = finder.findRequiredView(source, R.id.transport_type_btn, "field 'transport_type_btn' and method 'clickBtn'");
    target.transport_type_btn = finder.castView(view, R.id.transport_type_btn, "field 'transport_type_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBtn(p0);
        }
      });
    // The courier-number input is read when a SubmitEvent arrives.
    view = finder.findRequiredView(source, R.id.transport_type_cet, "field 'transport_type_cet'");
    target.transport_type_cet = finder.castView(view, R.id.transport_type_cet, "field 'transport_type_cet'");
    view = finder.findRequiredView(source, R.id.delivery_arrow, "field 'delivery_arrow'");
    target.delivery_arrow = finder.castView(view, R.id.delivery_arrow, "field 'delivery_arrow'");
    // The recipient and phone labels are filled asynchronously from the /User/CS reply.
    view = finder.findRequiredView(source, R.id.tv_recipients, "field 'tv_recipients'");
    target.tv_recipients = finder.castView(view, R.id.tv_recipients, "field 'tv_recipients'");
    view = finder.findRequiredView(source, R.id.tv_mobile_number, "field 'tv_mobile_number'");
    target.tv_mobile_number = finder.castView(view, R.id.tv_mobile_number, "field 'tv_mobile_number'");
    // The delivery bar only needs a click handler, so it gets no field and reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.delivery_bar_layout, "method 'clickBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBtn(p0);
        }
      });
  }

  /**
   * Listeners remain on the views; only the fragment's references are dropped.
   */
  @Override public void reset(T target) {
    target.address_ll = null;
    target.express_ll = null;
    target.delivery_layout = null;
    target.pickup_tv = null;
    target.delivery_way_tv = null;
    target.self_feeding_btn = null;
    target.pickup_goods_btn = null;
    target.express_delivery_btn = null;
    target.transport_type_btn = null;
    target.transport_type_cet = null;
    target.delivery_arrow = null;
    target.tv_recipients = null;
    target.tv_mobile_number = null;
  }
}
