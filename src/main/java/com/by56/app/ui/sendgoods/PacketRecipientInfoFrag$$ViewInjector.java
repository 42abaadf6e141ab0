/*
 * Binds the views of PacketRecipientInfoFrag through ButterKnife. inject looks up each view by
 * resource id in the source, casts it to the target field's declared type and stores it. It then
 * attaches a click listener to the header bar that forwards to the fragment's click method. reset
 * clears the same eighteen fields, so inject must run before the fragment touches any of them, and
 * code that uses them after reset would meet nulls.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class PacketRecipientInfoFrag$$ViewInjector<T extends PacketRecipientInfoFrag> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so if the layout lacks any of these ids, injection stops
   * with an exception whose message carries the quoted description, such as "field 'name_cet'".
   * Fields are filled one by one in this fixed order, so a failure leaves the earlier ones set and
   * the later ones unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_cet, "field 'name_cet'");
    // castView converts to the field's declared type. That is ClearEditText here, TextView for
    // tv_country_cet and the red-star labels, and LinearLayout and ImageView for the collapsible
    // panel and its arrow.
    target.name_cet = finder.castView(view, R.id.name_cet, "field 'name_cet'");
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phone_cet'");
    target.phone_cet = finder.castView(view, R.id.phone_cet, "field 'phone_cet'");
    view = finder.findRequiredView(source, R.id.company_cet, "field 'company_cet'");
    target.company_cet = finder.castView(view, R.id.company_cet, "field 'company_cet'");
    view = finder.findRequiredView(source, R.id.email_cet, "field 'email_cet'");
    target.email_cet = finder.castView(view, R.id.email_cet, "field 'email_cet'");
    view = finder.findRequiredView(source, R.id.postcode_cet, "field 'postcode_cet'");
    target.postcode_cet = finder.castView(view, R.id.postcode_cet, "field 'postcode_cet'");
    view = finder.findRequiredView(source, R.id.address_detail_cet, "field 'address_detail_cet'");
    target.address_detail_cet = finder.castView(view, R.id.address_detail_cet, "field 'address_detail_cet'");
    view = finder.findRequiredView(source, R.id.tv_country_cet, "field 'tv_country_cet'");
    target.tv_country_cet = finder.castView(view, R.id.tv_country_cet, "field 'tv_country_cet'");
    view = finder.findRequiredView(source, R.id.province_cet, "field 'province_cet'");
    target.province_cet = finder.castView(view, R.id.province_cet, "field 'province_cet'");
    view = finder.findRequiredView(source, R.id.city_cet, "field 'city_cet'");
    target.city_cet = finder.castView(view, R.id.city_cet, "field 'city_cet'");
    view = finder.findRequiredView(source, R.id.recipient_content_ll, "field 'recipient_content_ll'");
    target.recipient_content_ll = finder.castView(view, R.id.recipient_content_ll, "field 'recipient_content_ll'");
    view = finder.findRequiredView(source, R.id.recipient_arrow, "field 'recipient_arrow'");
    target.recipient_arrow = finder.castView(view, R.id.recipient_arrow, "field 'recipient_arrow'");
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
    view = finder.findRequiredView(source, R.id.redstar_tv04, "field 'redstar_tv04'");
    target.redstar_tv04 = finder.castView(view, R.id.redstar_tv04, "field 'redstar_tv04'");
    view = finder.findRequiredView(source, R.id.redstar_tv05, "field 'redstar_tv05'");
    target.redstar_tv05 = finder.castView(view, R.id.redstar_tv05, "field 'redstar_tv05'");
    view = finder.findRequiredView(source, R.id.redstar_tv06, "field 'redstar_tv06'");
    target.redstar_tv06 = finder.castView(view, R.id.redstar_tv06, "field 'redstar_tv06'");
    view = finder.findRequiredView(source, R.id.redstar_tv07, "field 'redstar_tv07'");
    target.redstar_tv07 = finder.castView(view, R.id.redstar_tv07, "field 'redstar_tv07'");
    // recipient_bar_layout has no field. It is looked up only to receive the listener, which is
    // why the description names the bound method instead of a field.
    view = finder.findRequiredView(source, R.id.recipient_bar_layout, "method 'click'");
    // The debouncing wrapper lets one click through and drops further clicks that arrive before it
    // re-arms on the main thread, so a fast double tap toggles the panel only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on so that click can switch on its id.
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The listener stays attached to the bar layout and still holds a
   * reference to the target.
   */
  @Override public void reset(T target) {
    target.name_cet = null;
    target.phone_cet = null;
    target.company_cet = null;
    target.email_cet = null;
    target.postcode_cet = null;
    target.address_detail_cet = null;
    target.tv_country_cet = null;
    target.province_cet = null;
    target.city_cet = null;
    target.recipient_content_ll = null;
    target.recipient_arrow = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.redstar_tv04 = null;
    target.redstar_tv05 = null;
    target.redstar_tv06 = null;
    target.redstar_tv07 = null;
  }
}
