/*
 * Binds the address detail screen's views. inject looks up each required view in the source by
 * resource id, casts it into the matching field of the target activity, and gives the five buttons
 * a debouncing listener that forwards to target.click. findRequiredView fails when an id is
 * missing from the layout, and the description string names the field and method for that error.
 * reset sets back to null every field that inject assigned.
 */
package com.by56.app.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class AddAddressDetailActivity$$ViewInjector<T extends AddAddressDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener is attached to the view just found, before the local view variable is reused
    // for the next lookup.
    view = finder.findRequiredView(source, R.id.location_btn, "field 'locationBtn' and method 'click'");
    target.locationBtn = finder.castView(view, R.id.location_btn, "field 'locationBtn'");
    // A debouncing listener ignores repeat clicks until the main thread re-enables it, so a quick
    // double tap calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The edit fields and the check box are only assigned; they get no click listener.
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
    view = finder.findRequiredView(source, R.id.setdefault_cb, "field 'setdefault_cb'");
    target.setdefault_cb = finder.castView(view, R.id.setdefault_cb, "field 'setdefault_cb'");
    // The delete, province, city and save buttons are wired the same way as location_btn, all to
    // the single click method.
    view = finder.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn' and method 'click'");
    target.deleteBtn = finder.castView(view, R.id.delete_btn, "field 'deleteBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.province_btn, "field 'province_btn' and method 'click'");
    target.province_btn = finder.castView(view, R.id.province_btn, "field 'province_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.city_btn, "field 'city_btn' and method 'click'");
    target.city_btn = finder.castView(view, R.id.city_btn, "field 'city_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'click'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Only stored; the activity recolours it while the delete confirmation is shown.
    view = finder.findRequiredView(source, R.id.delete_tv, "field 'delete_tv'");
    target.delete_tv = finder.castView(view, R.id.delete_tv, "field 'delete_tv'");
  }

  /**
   * Clears exactly the fields set in inject, so the activity must not use its views after reset.
   */
  @Override public void reset(T target) {
    target.locationBtn = null;
    target.addressDetailCet = null;
    target.nameCet = null;
    target.mobileCet = null;
    target.phoneCet = null;
    target.emailCet = null;
    target.postcodeCet = null;
    target.setdefault_cb = null;
    target.deleteBtn = null;
    target.province_btn = null;
    target.city_btn = null;
    target.saveBtn = null;
    target.delete_tv = null;
  }
}
