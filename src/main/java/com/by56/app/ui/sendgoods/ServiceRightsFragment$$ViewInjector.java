/*
 * Binds goods_tv into a ServiceRightsFragment, failing if the layout lacks that id; reset nulls it
 * again.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class ServiceRightsFragment$$ViewInjector<T extends com.by56.app.ui.sendgoods.ServiceRightsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.goods_tv, "field 'goods_tv'");
        target.goods_tv = finder.castView(view, R.id.goods_tv, "field 'goods_tv'");
      }
  @Override public void reset(T target) {
    target.goods_tv = null;
  }
}
