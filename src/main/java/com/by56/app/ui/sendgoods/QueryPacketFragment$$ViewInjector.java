/*
 * Binds the views of a QueryPacketFragment layout to the fragment's fields and sends their clicks
 * to its click method. inject looks up each view id in source through the Finder and casts it to
 * the field's type. Seven of the views also get a DebouncingOnClickListener that passes the tapped
 * view on to target.click, and the fragment's switch on the view id tells them apart. reset sets
 * all fourteen fields back to null, so the target holds no view references after its layout is
 * gone. inject has to run before any field is read, and QueryPacketFragment.initView calls
 * ButterKnife.inject for this.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class QueryPacketFragment$$ViewInjector<T extends com.by56.app.ui.sendgoods.QueryPacketFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // string names the field and method in that failure, so a layout without this id stops
    // injection right here.
    view = finder.findRequiredView(source, R.id.departure_city_btn, "field 'departure_city_btn' and method 'click'");
    // castView checks that the found view fits the field's declared type, which is Button here,
    // before storing it in the fragment.
    target.departure_city_btn = finder.castView(view, R.id.departure_city_btn, "field 'departure_city_btn'");
    // The debouncing listener filters rapid repeated taps before doClick runs, so one tap opens
    // one dialog or one result page.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.destination_country_btn, "field 'destination_country_btn' and method 'click'");
    target.destination_country_btn = finder.castView(view, R.id.destination_country_btn, "field 'destination_country_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.transport_type_btn, "field 'transport_type_btn' and method 'click'");
    target.transport_type_btn = finder.castView(view, R.id.transport_type_btn, "field 'transport_type_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.special_goods_btn, "field 'special_goods_btn' and method 'click'");
    target.special_goods_btn = finder.castView(view, R.id.special_goods_btn, "field 'special_goods_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.query_price, "field 'query_price' and method 'click'");
    target.query_price = finder.castView(view, R.id.query_price, "field 'query_price'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The weight input is bound as a field only, with no click handler, and queryPrice reads its
    // text.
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
    // The transport and special-goods icons also route to click, where their cases clear the
    // matching selection instead of opening a chooser.
    view = finder.findRequiredView(source, R.id.transport_type_iv, "field 'transport_type_iv' and method 'click'");
    target.transport_type_iv = finder.castView(view, R.id.transport_type_iv, "field 'transport_type_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.special_goods_iv, "field 'special_goods_iv' and method 'click'");
    target.special_goods_iv = finder.castView(view, R.id.special_goods_iv, "field 'special_goods_iv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // These two layouts are bound only so that initData can hide them.
    view = finder.findRequiredView(source, R.id.vp_send_express_start_city_layout, "field 'vp_send_express_start_city_layout'");
    target.vp_send_express_start_city_layout = finder.castView(view, R.id.vp_send_express_start_city_layout, "field 'vp_send_express_start_city_layout'");
    view = finder.findRequiredView(source, R.id.packet_type_ll, "field 'packet_type_ll'");
    target.packet_type_ll = finder.castView(view, R.id.packet_type_ll, "field 'packet_type_ll'");
  }

  /**
   * Every field bound in inject is cleared here, so a field added to inject also needs a line in
   * this method.
   */
  @Override public void reset(T target) {
    target.departure_city_btn = null;
    target.destination_country_btn = null;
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
    target.packet_type_ll = null;
  }
}
