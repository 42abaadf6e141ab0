/*
 * Binds ten text views of the order-summary layout to the matching OrderInfoFragment fields and
 * clears them again; no view gets a listener. inject looks each id up in the source, throws with
 * the quoted description if one is missing, and casts the view to the field's type. reset nulls
 * the same ten fields.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class OrderInfoFragment$$ViewInjector<T extends com.by56.app.ui.sendgoods.OrderInfoFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // One local view is reused for every lookup, so each cast must happen before the next lookup
    // overwrites it.
    view = finder.findRequiredView(source, R.id.tv00, "field 'tv00'");
    target.tv00 = finder.castView(view, R.id.tv00, "field 'tv00'");
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv05, "field 'tv05'");
    view = finder.findRequiredView(source, R.id.tv06, "field 'tv06'");
    target.tv06 = finder.castView(view, R.id.tv06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.tv07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.tv08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
  }

  /**
   * After this every field is null, so the fragment must not touch these views until inject runs
   * again.
   */
  @Override public void reset(T target) {
    target.tv00 = null;
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.tv_number = null;
  }
}
