package com.by56.app.ui.address;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.TopIndicator;

@SuppressWarnings("ALL") 
public class AddressManageActivity$$ViewInjector<T extends com.by56.app.ui.address.AddressManageActivity> implements ButterKnife.Injector<T> {
  /**
   * Both views are required; activity_viewpager must contain both ids.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
    target.topindicator = (TopIndicator) finder.castView(view, R.id.topindicator, "field 'topindicator'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  /**
   * Clears both fields. The view list is the same as in inject.
   */
  @Override public void reset(T target) {
    target.topindicator = null;
    target.view_pager = null;
  }
}
