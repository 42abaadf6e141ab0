/*
 * Binds four views from the source into SuccessActivity's continue_btn, successs_result_tv,
 * success_order_ll and phone fields, each cast to the field's own type, and reset sets all four
 * back to null. The inject order matches the field order, and a missing id for any of them stops
 * inject at that view.
 */
package com.by56.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class SuccessActivity$$ViewInjector<T extends SuccessActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when the id is missing, and castView then
        // converts the found view to the target field's type.
        view = finder.findRequiredView(source, R.id.continue_btn, "field 'continue_btn'");
        target.continue_btn = finder.castView(view, R.id.continue_btn, "field 'continue_btn'");
        view = finder.findRequiredView(source, R.id.successs_result_tv, "field 'successs_result_tv'");
        target.successs_result_tv = finder.castView(view, R.id.successs_result_tv, "field 'successs_result_tv'");
        view = finder.findRequiredView(source, R.id.success_order_ll, "field 'success_order_ll'");
        target.success_order_ll = finder.castView(view, R.id.success_order_ll, "field 'success_order_ll'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    }

    @Override
    public void reset(T target) {
        target.continue_btn = null;
        target.successs_result_tv = null;
        target.success_order_ll = null;
        target.phone = null;
    }
}
