/*
 * Binds the two views of PickupManageActivity by resource id when inject runs, and fails with the
 * quoted field description if either view is missing. Reset clears both fields so the activity
 * keeps no view references afterwards.
 */
package com.by56.app.ui.pickup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.xlist.XListView;

public class PickupManageActivity$$ViewInjector<T extends PickupManageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.xlist_view, "field 'xListView'");
        // castView casts the found view to the field's declared type, an XListView here.
        target.xListView = finder.castView(view, R.id.xlist_view, "field 'xListView'");
        view = finder.findRequiredView(source, R.id.ll_load_fail, "field 'loadfailView'");
        target.loadfailView = finder.castView(view, R.id.ll_load_fail, "field 'loadfailView'");
    }

    @Override
    public void reset(T target) {
        target.xListView = null;
        target.loadfailView = null;
    }
}
