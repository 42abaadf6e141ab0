/*
 * Binds the view with id loading_tv into the fragment's loading_tv field on inject, throwing if
 * the view is absent, and sets that field back to null on reset.
 */
package com.by56.app.ui.ordermanage;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class AirSeaOrderFragment$$ViewInjector<T extends com.by56.app.ui.ordermanage.AirSeaOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_tv, "field 'loading_tv'");
    target.loading_tv = finder.castView(view, R.id.loading_tv, "field 'loading_tv'");
  }

  @Override public void reset(T target) {
    target.loading_tv = null;
  }
}
