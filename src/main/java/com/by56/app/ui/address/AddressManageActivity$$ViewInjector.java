/*
 * Looks up the manage screen's top indicator and view pager by id in the source, casting each to
 * its field's type and storing it on the activity.
 */
package com.by56.app.ui.address;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

@SuppressWarnings("ALL") 
public class AddressManageActivity$$ViewInjector<T extends com.by56.app.ui.address.AddressManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
    target.topindicator = finder.castView(view, R.id.topindicator, "field 'topindicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  /**
   * Clears both view fields so the activity stops holding them.
   */
  @Override public void reset(T target) {
    target.topindicator = null;
    target.view_pager = null;
  }
}
