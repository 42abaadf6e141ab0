/*
 * Binds the customer service screen's three detail text views, the load-failure layout and the
 * consult text view to the activity's fields. Every one is required, so a layout lacking any of
 * these ids fails during inject. reset nulls the same five fields.
 */
package com.by56.app.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class CustomerServiceActivity$$ViewInjector<T extends CustomerServiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv_client_service_pro, "field 'tv_client_service_pro'");
    target.tv_client_service_pro = finder.castView(view, R.id.tv_client_service_pro, "field 'tv_client_service_pro'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    // The layout id ll_load_fail goes to a field with a different name, loadfailView, and the
    // quoted text names that field in any error.
    view = finder.findRequiredView(source, R.id.ll_load_fail, "field 'loadfailView'");
    target.loadfailView = finder.castView(view, R.id.ll_load_fail, "field 'loadfailView'");
    view = finder.findRequiredView(source, R.id.tv_client_service_consult, "field 'tv_client_service_consult'");
    target.tv_client_service_consult = finder.castView(view, R.id.tv_client_service_consult, "field 'tv_client_service_consult'");
  }

  @Override public void reset(T target) {
    target.tv01 = null;
    target.tv_client_service_pro = null;
    target.tv03 = null;
    target.loadfailView = null;
    target.tv_client_service_consult = null;
  }
}
