/*
 * Binds GoodsDescriptionFragment's list view and its empty-evaluation layout from an inflated view
 * by resource id, and clears them again on reset.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class GoodsDescriptionFragment$$ViewInjector<T extends GoodsDescriptionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'll_evaluation'");
    target.ll_evaluation = finder.castView(view, R.id.ll_evaluation, "field 'll_evaluation'");
  }

  /**
   * Nulls both bound views so the fragment keeps no reference to a released layout.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.ll_evaluation = null;
  }
}
