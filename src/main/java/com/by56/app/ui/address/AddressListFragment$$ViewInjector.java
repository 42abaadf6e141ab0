/*
 * Binds the address list fragment's three views by id from the given source, casting each to its
 * field's type. Clicks on the add button go through a debouncing listener to the fragment's
 * onclick, and reset nulls the same three fields.
 */
package com.by56.app.ui.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

@SuppressWarnings("ALL")
public class AddressListFragment$$ViewInjector<T extends com.by56.app.ui.address.AddressListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'refresh_listview'");
    target.refresh_listview = finder.castView(view, R.id.refresh_listview, "field 'refresh_listview'");
    view = finder.findRequiredView(source, R.id.viewline, "field 'mViewline'");
    target.mViewline = view;
    view = finder.findRequiredView(source, R.id.address_add_btn, "field 'address_add_btn' and method 'onclick'");
    target.address_add_btn = finder.castView(view, R.id.address_add_btn, "field 'address_add_btn'");
    // The listener captures target, which is why the parameter is final; the view handed to
    // onclick is the clicked button.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.refresh_listview = null;
    target.mViewline = null;
    target.address_add_btn = null;
  }
}
