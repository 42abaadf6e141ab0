/*
 * Binds the two views of SelectOrderActivity. inject finds each id in the source, casts it and
 * stores it in the target's package-private field. reset sets both fields back to null.
 */
package com.by56.app.ui.pickup;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.TopIndicator;

public class SelectOrderActivity$$ViewInjector<T extends SelectOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the layout has no such id.
    view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
    target.topindicator = finder.castView(view, R.id.topindicator, "field 'topindicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
    target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
  }

  @Override public void reset(T target) {
    target.topindicator = null;
    target.view_pager = null;
  }
}
