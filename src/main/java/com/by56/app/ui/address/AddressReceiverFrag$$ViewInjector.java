/*
 * Binds the receiver fragment's address form: seven red-star labels, six clear-edit inputs, four
 * buttons and the province and city layouts. Each view is looked up by id in the source and cast
 * to its field's type. Lookups are required, so a layout lacking any of these ids fails at
 * injection, and reset nulls every field bound here.
 */
package com.by56.app.ui.address;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

@SuppressWarnings("ALL")
public class AddressReceiverFrag$$ViewInjector<T extends com.by56.app.ui.address.AddressReceiverFrag> implements ButterKnife.Injector<T> {
  /**
   * The last argument of each lookup is the description ButterKnife puts in its error message when
   * the id is missing or the cast fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The star labels are bound interleaved with the inputs; the fragment later collects labels 01
    // to 07 together and highlights them.
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'mRedstarTv01'");
    target.mRedstarTv01 = finder.castView(view, R.id.redstar_tv01, "field 'mRedstarTv01'");
    view = finder.findRequiredView(source, R.id.name_cet, "field 'mNameCet'");
    target.mNameCet = finder.castView(view, R.id.name_cet, "field 'mNameCet'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'mRedstarTv02'");
    target.mRedstarTv02 = finder.castView(view, R.id.redstar_tv02, "field 'mRedstarTv02'");
    view = finder.findRequiredView(source, R.id.mobile_cet, "field 'mMobileCet'");
    target.mMobileCet = finder.castView(view, R.id.mobile_cet, "field 'mMobileCet'");
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'mPhoneCet'");
    target.mPhoneCet = finder.castView(view, R.id.phone_cet, "field 'mPhoneCet'");
    view = finder.findRequiredView(source, R.id.email_cet, "field 'mEmailCet'");
    target.mEmailCet = finder.castView(view, R.id.email_cet, "field 'mEmailCet'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'mRedstarTv03'");
    target.mRedstarTv03 = finder.castView(view, R.id.redstar_tv03, "field 'mRedstarTv03'");
    view = finder.findRequiredView(source, R.id.postcode_cet, "field 'mPostcodeCet'");
    target.mPostcodeCet = finder.castView(view, R.id.postcode_cet, "field 'mPostcodeCet'");
    view = finder.findRequiredView(source, R.id.redstar_tv04, "field 'mRedstarTv04'");
    target.mRedstarTv04 = finder.castView(view, R.id.redstar_tv04, "field 'mRedstarTv04'");
    view = finder.findRequiredView(source, R.id.location_btn, "field 'mLocationBtn'");
    target.mLocationBtn = finder.castView(view, R.id.location_btn, "field 'mLocationBtn'");
    view = finder.findRequiredView(source, R.id.redstar_tv05, "field 'mRedstarTv05'");
    target.mRedstarTv05 = finder.castView(view, R.id.redstar_tv05, "field 'mRedstarTv05'");
    view = finder.findRequiredView(source, R.id.province_btn, "field 'mProvinceBtn'");
    target.mProvinceBtn = finder.castView(view, R.id.province_btn, "field 'mProvinceBtn'");
    // province_ll and city_ll are cast to LinearLayout to match their fields, while the province
    // and city views beside them are cast to Button.
    view = finder.findRequiredView(source, R.id.province_ll, "field 'mProvinceLl'");
    target.mProvinceLl = finder.castView(view, R.id.province_ll, "field 'mProvinceLl'");
    view = finder.findRequiredView(source, R.id.redstar_tv06, "field 'mRedstarTv06'");
    target.mRedstarTv06 = finder.castView(view, R.id.redstar_tv06, "field 'mRedstarTv06'");
    view = finder.findRequiredView(source, R.id.city_btn, "field 'mCityBtn'");
    target.mCityBtn = finder.castView(view, R.id.city_btn, "field 'mCityBtn'");
    view = finder.findRequiredView(source, R.id.city_ll, "field 'mCityLl'");
    target.mCityLl = finder.castView(view, R.id.city_ll, "field 'mCityLl'");
    view = finder.findRequiredView(source, R.id.redstar_tv07, "field 'mRedstarTv07'");
    target.mRedstarTv07 = finder.castView(view, R.id.redstar_tv07, "field 'mRedstarTv07'");
    view = finder.findRequiredView(source, R.id.address_detail_cet, "field 'mAddressDetailCet'");
    target.mAddressDetailCet = finder.castView(view, R.id.address_detail_cet, "field 'mAddressDetailCet'");
    // The confirm button field is bound to the view with id switchbutton, so renaming either side
    // must keep this pairing.
    view = finder.findRequiredView(source, R.id.switchbutton, "field 'mComfirmBtn'");
    target.mComfirmBtn = finder.castView(view, R.id.switchbutton, "field 'mComfirmBtn'");
  }

  /**
   * Runs from the fragment's onDestroyView; afterwards every view field is null until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.mRedstarTv01 = null;
    target.mNameCet = null;
    target.mRedstarTv02 = null;
    target.mMobileCet = null;
    target.mPhoneCet = null;
    target.mEmailCet = null;
    target.mRedstarTv03 = null;
    target.mPostcodeCet = null;
    target.mRedstarTv04 = null;
    target.mLocationBtn = null;
    target.mRedstarTv05 = null;
    target.mProvinceBtn = null;
    target.mProvinceLl = null;
    target.mRedstarTv06 = null;
    target.mCityBtn = null;
    target.mCityLl = null;
    target.mRedstarTv07 = null;
    target.mAddressDetailCet = null;
    target.mComfirmBtn = null;
  }
}
