/*
 * Binds fourteen views of the express price-query layout into the fragment's fields. Eight of
 * them, the six buttons and the two image views, are hooked to the fragment's single click method,
 * which tells them apart by view id. reset nulls all fourteen fields again. Each find call names
 * the field, and for clickable views the method, only for ButterKnife's error text when an id is
 * missing.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class QueryExpressFragment$$ViewInjector<T extends QueryExpressFragment> implements ButterKnife.Injector<T> {
  /**
   * inject expects a source whose hierarchy holds every id below; findRequiredView fails on the
   * first missing one.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every listener below has the same shape: a debouncing listener that forwards the tapped view
    // to target.click. One switch on the id there handles all eight views.
    view = finder.findRequiredView(source, R.id.departure_city_btn, "field 'departure_city_btn' and method 'click'");
    target.departure_city_btn = finder.castView(view, R.id.departure_city_btn, "field 'departure_city_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.destination_country_btn, "field 'destination_country_btn' and method 'click'");
    target.destination_country_btn = finder.castView(view, R.id.destination_country_btn, "field 'destination_country_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.packet_type_btn, "field 'packet_type_btn' and method 'click'");
    target.packet_type_btn = finder.castView(view, R.id.packet_type_btn, "field 'packet_type_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.transport_type_btn, "field 'transport_type_btn' and method 'click'");
    target.transport_type_btn = finder.castView(view, R.id.transport_type_btn, "field 'transport_type_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.special_goods_btn, "field 'special_goods_btn' and method 'click'");
    target.special_goods_btn = finder.castView(view, R.id.special_goods_btn, "field 'special_goods_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    // The query button is wired the same way as the selection buttons; the price query itself
    // starts from click.
    view = finder.findRequiredView(source, R.id.query_price, "field 'query_price' and method 'click'");
    target.query_price = finder.castView(view, R.id.query_price, "field 'query_price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    // The weight field and the four star labels are read or styled by the fragment but get no
    // listener.
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.redstar_tv00, "field 'redstar_tv00'");
    target.redstar_tv00 = finder.castView(view, R.id.redstar_tv00, "field 'redstar_tv00'");
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
    // The two image views act as clear icons for the transport type and special goods choices, so
    // they need their own click listeners.
    view = finder.findRequiredView(source, R.id.transport_type_iv, "field 'transport_type_iv' and method 'click'");
    target.transport_type_iv = finder.castView(view, R.id.transport_type_iv, "field 'transport_type_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    view = finder.findRequiredView(source, R.id.special_goods_iv, "field 'special_goods_iv' and method 'click'");
    target.special_goods_iv = finder.castView(view, R.id.special_goods_iv, "field 'special_goods_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.click(view);
        }
      });
    // The start-city layout is bound only so initView can hide it; it takes no clicks.
    view = finder.findRequiredView(source, R.id.vp_send_express_start_city_layout, "field 'vp_send_express_start_city_layout'");
    target.vp_send_express_start_city_layout = finder.castView(view, R.id.vp_send_express_start_city_layout, "field 'vp_send_express_start_city_layout'");
  }

  /**
   * Nulls exactly the fourteen fields inject set, leaving the fragment with no view references.
   */
  @Override public void reset(T target) {
    target.departure_city_btn = null;
    target.destination_country_btn = null;
    target.packet_type_btn = null;
    target.transport_type_btn = null;
    target.special_goods_btn = null;
    target.query_price = null;
    target.weight = null;
    target.redstar_tv00 = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.transport_type_iv = null;
    target.special_goods_iv = null;
    target.vp_send_express_start_city_layout = null;
  }
}
