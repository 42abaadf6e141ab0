/*
 * Binds each view field of NewAddressActivity to the view with the same id in its layout, and
 * routes clicks on the six clickable controls to the activity's click method. inject looks each id
 * up through the Finder and casts the view to the field's declared type. It then attaches a
 * DebouncingOnClickListener where a click binding exists. reset clears the same field references.
 * NewAddressActivity calls ButterKnife.inject right after setContentView, so every id is searched
 * in the inflated layout, and its initData relies on these fields already being set.
 */
package com.by56.app.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

/**
 * T is bounded to NewAddressActivity so inject and reset can assign that class's package-private
 * fields directly; this class must stay in the same package for those assignments to compile.
 */
public class NewAddressActivity$$ViewInjector<T extends com.by56.app.ui.address.NewAddressActivity> implements ButterKnife.Injector<T> {
  /**
   * With ButterKnife.inject(this), source is the activity itself; the one local view is reused for
   * every lookup, so each cast and listener must follow its own findRequiredView call.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife puts in the exception it throws when the id
    // is missing from the layout, naming both the field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'click'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on save or delete triggers click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          // p0 is the clicked view; click switches on its id, so every button below can share this
          // one forwarding body.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.address_detail_cet, "field 'addressDetailCet'");
    target.addressDetailCet = finder.castView(view, R.id.address_detail_cet, "field 'addressDetailCet'");
    view = finder.findRequiredView(source, R.id.name_cet, "field 'nameCet'");
    target.nameCet = finder.castView(view, R.id.name_cet, "field 'nameCet'");
    view = finder.findRequiredView(source, R.id.mobile_cet, "field 'mobileCet'");
    target.mobileCet = finder.castView(view, R.id.mobile_cet, "field 'mobileCet'");
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phoneCet'");
    target.phoneCet = finder.castView(view, R.id.phone_cet, "field 'phoneCet'");
    view = finder.findRequiredView(source, R.id.email_cet, "field 'emailCet'");
    target.emailCet = finder.castView(view, R.id.email_cet, "field 'emailCet'");
    view = finder.findRequiredView(source, R.id.postcode_cet, "field 'postcodeCet'");
    target.postcodeCet = finder.castView(view, R.id.postcode_cet, "field 'postcodeCet'");
    view = finder.findRequiredView(source, R.id.province_cet, "field 'province_cet'");
    target.province_cet = finder.castView(view, R.id.province_cet, "field 'province_cet'");
    view = finder.findRequiredView(source, R.id.city_cet, "field 'city_cet'");
    target.city_cet = finder.castView(view, R.id.city_cet, "field 'city_cet'");
    view = finder.findRequiredView(source, R.id.setdefault_cb, "field 'setdefault_cb'");
    target.setdefault_cb = finder.castView(view, R.id.setdefault_cb, "field 'setdefault_cb'");
    // The delete button is bound like the others even though the activity starts it INVISIBLE; it
    // still needs the listener for when an existing address is loaded.
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'click'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'click'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.province_btn, "field 'province_btn' and method 'click'");
    target.province_btn = finder.castView(view, R.id.province_btn, "field 'province_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_btn, "field 'city_btn' and method 'click'");
    target.city_btn = finder.castView(view, R.id.city_btn, "field 'city_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.overseas_country_btn, "field 'overseas_country_btn' and method 'click'");
    target.overseas_country_btn = finder.castView(view, R.id.overseas_country_btn, "field 'overseas_country_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.click(p0);
        }
      });
    // The fields from here on are bound for reading and styling only and get no listener.
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'delete_tv'");
    target.delete_tv = finder.castView(view, R.id.delete_tv, "field 'delete_tv'");
    view = finder.findRequiredView(source, R.id.province_ll, "field 'province_ll'");
    target.province_ll = finder.castView(view, R.id.province_ll, "field 'province_ll'");
    view = finder.findRequiredView(source, R.id.city_ll, "field 'city_ll'");
    target.city_ll = finder.castView(view, R.id.city_ll, "field 'city_ll'");
    view = finder.findRequiredView(source, R.id.overseas_country_ll, "field 'overseas_country_ll'");
    target.overseas_country_ll = finder.castView(view, R.id.overseas_country_ll, "field 'overseas_country_ll'");
    // The eight labels tv00 to tv07 are bound only so the activity can pass each to
    // StringUtil.highlightStar in initData.
    view = finder.findRequiredView(source, R.id.tv00, "field 'tv00'");
    target.tv00 = finder.castView(view, R.id.tv00, "field 'tv00'");
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.tv06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.tv07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv07, "field 'tv07'");
  }

  /**
   * Clears each reference inject assigned so the activity no longer holds its views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.locationBtn = null;
    target.addressDetailCet = null;
    target.nameCet = null;
    target.mobileCet = null;
    target.phoneCet = null;
    target.emailCet = null;
    target.postcodeCet = null;
    target.province_cet = null;
    target.city_cet = null;
    target.setdefault_cb = null;
    target.deleteBtn = null;
    target.saveBtn = null;
    target.province_btn = null;
    target.city_btn = null;
    target.overseas_country_btn = null;
    target.delete_tv = null;
    target.province_ll = null;
    target.city_ll = null;
    target.overseas_country_ll = null;
    target.tv00 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
  }
}
