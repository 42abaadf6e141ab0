/*
 * Binds the views of the pickup-details layout to the fields of a PickupDetailsFragment and wires
 * up its two action buttons. inject looks up each view by resource id in source, casts it to the
 * field's declared type and stores it on the target. The edit and delete buttons also get a click
 * listener that forwards to target.click. reset sets the same eighteen fields back to null, so any
 * code on the target that reads them must run between inject and reset.
 */
package com.by56.app.ui.pickup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

/**
 * Generic over T so the same binder serves PickupDetailsFragment and any subclass of it. It writes
 * the fields directly, which works because they are package-private in the fragment and this class
 * sits in the same package.
 */
public class PickupDetailsFragment$$ViewInjector<T extends com.by56.app.ui.pickup.PickupDetailsFragment> implements ButterKnife.Injector<T> {

    /**
     * source is the tree to search; the fragment passes its inflated layout through
     * ButterKnife.inject, and finder decides how that object is searched. findRequiredView throws
     * an exception naming the description string when an id is absent. A layout missing any of
     * these ids therefore stops injection at that point, and every later field stays unset.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of lines first requires the view and then casts it to the field's type. A view
        // of the wrong class fails in castView with the same description text.
        view = finder.findRequiredView(source, R.id.tv_commodity_name, "field 'tv_commodity_name'");
        target.tv_commodity_name = finder.castView(view, R.id.tv_commodity_name, "field 'tv_commodity_name'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_no, "field 'tv_pickup_details_no'");
        target.tv_pickup_details_no = finder.castView(view, R.id.tv_pickup_details_no, "field 'tv_pickup_details_no'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_bill, "field 'tv_pickup_details_bill'");
        target.tv_pickup_details_bill = finder.castView(view, R.id.tv_pickup_details_bill, "field 'tv_pickup_details_bill'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_region, "field 'tv_pickup_details_region'");
        target.tv_pickup_details_region = finder.castView(view, R.id.tv_pickup_details_region, "field 'tv_pickup_details_region'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_status, "field 'tv_pickup_details_status'");
        target.tv_pickup_details_status = finder.castView(view, R.id.tv_pickup_details_status, "field 'tv_pickup_details_status'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_weight, "field 'tv_pickup_details_weight'");
        target.tv_pickup_details_weight = finder.castView(view, R.id.tv_pickup_details_weight, "field 'tv_pickup_details_weight'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_time, "field 'tv_pickup_details_time'");
        target.tv_pickup_details_time = finder.castView(view, R.id.tv_pickup_details_time, "field 'tv_pickup_details_time'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_volume, "field 'tv_pickup_details_volume'");
        target.tv_pickup_details_volume = finder.castView(view, R.id.tv_pickup_details_volume, "field 'tv_pickup_details_volume'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_date, "field 'tv_pickup_details_date'");
        target.tv_pickup_details_date = finder.castView(view, R.id.tv_pickup_details_date, "field 'tv_pickup_details_date'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_link_address, "field 'tv_pickup_details_link_address'");
        target.tv_pickup_details_link_address = finder.castView(view, R.id.tv_pickup_details_link_address, "field 'tv_pickup_details_link_address'");
        // The id is spelled linkman while the field is link_man. The description uses the field
        // name, so an error message points at the field rather than the id.
        view = finder.findRequiredView(source, R.id.tv_pickup_details_linkman, "field 'tv_pickup_details_link_man'");
        target.tv_pickup_details_link_man = finder.castView(view, R.id.tv_pickup_details_linkman, "field 'tv_pickup_details_link_man'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_link_tel, "field 'tv_pickup_details_link_tel'");
        target.tv_pickup_details_link_tel = finder.castView(view, R.id.tv_pickup_details_link_tel, "field 'tv_pickup_details_link_tel'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_ps, "field 'tv_pickup_details_ps'");
        target.tv_pickup_details_ps = finder.castView(view, R.id.tv_pickup_details_ps, "field 'tv_pickup_details_ps'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_ok_time, "field 'tv_pickup_details_ok_time'");
        target.tv_pickup_details_ok_time = finder.castView(view, R.id.tv_pickup_details_ok_time, "field 'tv_pickup_details_ok_time'");
        view = finder.findRequiredView(source, R.id.tv_pickup_details_select_no, "field 'tv_pickup_details_select_no'");
        target.tv_pickup_details_select_no = finder.castView(view, R.id.tv_pickup_details_select_no, "field 'tv_pickup_details_select_no'");
        // The description names both the field and the click method because a missing view here
        // breaks both bindings at once.
        view = finder.findRequiredView(source, R.id.order_edit_btn, "field 'order_edit_btn' and method 'click'");
        target.order_edit_btn = finder.castView(view, R.id.order_edit_btn, "field 'order_edit_btn'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // released on the main thread, so a fast double tap reaches click only once. Both buttons
        // share the single click method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_delete_btn, "field 'order_delete_btn' and method 'click'");
        target.order_delete_btn = finder.castView(view, R.id.order_delete_btn, "field 'order_delete_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
        target.ll_edit = finder.castView(view, R.id.ll_edit, "field 'll_edit'");
    }

    /**
     * Clears every field that inject assigned, so the target no longer references the old view
     * tree. The click listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.tv_commodity_name = null;
        target.tv_pickup_details_no = null;
        target.tv_pickup_details_bill = null;
        target.tv_pickup_details_region = null;
        target.tv_pickup_details_status = null;
        target.tv_pickup_details_weight = null;
        target.tv_pickup_details_time = null;
        target.tv_pickup_details_volume = null;
        target.tv_pickup_details_date = null;
        target.tv_pickup_details_link_address = null;
        target.tv_pickup_details_link_man = null;
        target.tv_pickup_details_link_tel = null;
        target.tv_pickup_details_ps = null;
        target.tv_pickup_details_ok_time = null;
        target.tv_pickup_details_select_no = null;
        target.order_edit_btn = null;
        target.order_delete_btn = null;
        target.ll_edit = null;
    }
}
