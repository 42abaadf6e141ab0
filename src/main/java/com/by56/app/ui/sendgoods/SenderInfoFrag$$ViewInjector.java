/*
 * Binds the sender form's views from an inflated layout into a SenderInfoFrag, and routes taps on
 * the country, province and city buttons to its single click method. inject must run after the
 * layout exists, and reset clears every field that inject set.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class SenderInfoFrag$$ViewInjector<T extends com.by56.app.ui.sendgoods.SenderInfoFrag> implements ButterKnife.Injector<T> {
    /**
     * Each view comes from findRequiredView, so a layout missing any of these ids fails here with
     * the quoted field name rather than leaving a null field; castView then casts the view to the
     * field's declared type.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.name_cet, "field 'name_cet'");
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
        // The description names both the field and the method because this one view carries two
        // bindings.
        view = finder.findRequiredView(source, R.id.country_btn, "field 'country_btn' and method 'click'");
        target.country_btn = finder.castView(view, R.id.country_btn, "field 'country_btn'");
        // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled
        // it, so a quick double tap calls click once instead of opening two picker screens.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // All three buttons share one handler; the fragment tells them apart by view id.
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
        // The seven red-star labels are only bound, with no listeners; the fragment styles them as
        // required-field markers.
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
      }
  /**
   * Nulls exactly the sixteen fields inject assigned, so the target stops holding view references;
   * listeners already set on the views are not removed.
   */
  @Override public void reset(T target) {
    target.name_cet = null;
    target.phone_cet = null;
    target.company_cet = null;
    target.email_cet = null;
    target.postcode_cet = null;
    target.address_detail_cet = null;
    target.country_btn = null;
    target.province_btn = null;
    target.city_btn = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.redstar_tv04 = null;
    target.redstar_tv05 = null;
    target.redstar_tv06 = null;
    target.redstar_tv07 = null;
  }
}
