/*
 * Binds the ten TextView fields that PacketOrderDetailActivity marks with @InjectView to views in
 * its layout, and clears them in reset. Each id goes through a required lookup, which fails with
 * the quoted field description when the view is absent. castView then converts the found view to
 * the field type. The bound set matches OrderDetailActivity's binder, except that tv07 is not
 * bound here.
 */
package com.by56.app.ui.ordermanage;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class PacketOrderDetailActivity$$ViewInjector<T extends com.by56.app.ui.ordermanage.PacketOrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The lookups skip from tv06 to tv08. The tv08 view is bound even though the activity hides it
    // in initData.
    view = finder.findRequiredView(source, R.id.tv08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.tv09, "field 'tv09'");
    target.tv09 = finder.castView(view, R.id.tv09, "field 'tv09'");
    view = finder.findRequiredView(source, R.id.tv10, "field 'tv10'");
    target.tv10 = finder.castView(view, R.id.tv10, "field 'tv10'");
    view = finder.findRequiredView(source, R.id.tv11, "field 'tv11'");
    target.tv11 = finder.castView(view, R.id.tv11, "field 'tv11'");
  }

  /**
   * Nulls each field bound in inject, and only those, so the activity releases its view
   * references.
   */
  @Override public void reset(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv08 = null;
    target.tv09 = null;
    target.tv10 = null;
    target.tv11 = null;
  }
}
