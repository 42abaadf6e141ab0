/*
 * Binds the sixteen views of the recipient form into the matching fields of RecipientInfoFrag, and
 * clears them again: nine ClearEditText inputs and seven star labels. inject looks up each id
 * under the source view with findRequiredView and casts it to the field's type with castView.
 * reset sets every one of those fields to null. RecipientInfoFrag reaches inject through
 * ButterKnife.inject in its initView, so the fields can only be used after that call and before
 * reset.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class RecipientInfoFrag$$ViewInjector<T extends RecipientInfoFrag> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is absent from the source view, findRequiredView throws,
   * and the quoted description names the field in the message, so binding stops at the first
   * missing view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view local is reused for each pair of calls; castView checks the found view against
    // the field's type, here ClearEditText.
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
    view = finder.findRequiredView(source, R.id.country_cet, "field 'country_cet'");
    target.country_cet = finder.castView(view, R.id.country_cet, "field 'country_cet'");
    view = finder.findRequiredView(source, R.id.province_cet, "field 'province_cet'");
    target.province_cet = finder.castView(view, R.id.province_cet, "field 'province_cet'");
    view = finder.findRequiredView(source, R.id.city_cet, "field 'city_cet'");
    target.city_cet = finder.castView(view, R.id.city_cet, "field 'city_cet'");
    // The seven redstar labels are bound the same way as the inputs, with no click handling.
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
   * Drops the fragment's references to all sixteen views, so after reset each field reads null
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.name_cet = null;
    target.phone_cet = null;
    target.company_cet = null;
    target.email_cet = null;
    target.postcode_cet = null;
    target.address_detail_cet = null;
    target.country_cet = null;
    target.province_cet = null;
    target.city_cet = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.redstar_tv04 = null;
    target.redstar_tv05 = null;
    target.redstar_tv06 = null;
    target.redstar_tv07 = null;
  }
}
