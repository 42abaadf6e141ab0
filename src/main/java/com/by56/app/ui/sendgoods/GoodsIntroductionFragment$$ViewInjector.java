/*
 * Binds GoodsIntroductionFragment's eleven views by resource id: the eight text rows tv01 to tv08,
 * the query result and goods description text views, and the description image. inject looks up
 * each view as required and casts it to the type of its field; reset nulls every field.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class GoodsIntroductionFragment$$ViewInjector<T extends GoodsIntroductionFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given field description when an id is missing from source, so
   * the layout must contain all eleven ids.
   */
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
    view = finder.findRequiredView(source, R.id.tv07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv07, "field 'tv07'");
    view = finder.findRequiredView(source, R.id.tv08, "field 'tv08'");
    target.tv08 = finder.castView(view, R.id.tv08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.queryresults_tv, "field 'queryresults_tv'");
    target.queryresults_tv = finder.castView(view, R.id.queryresults_tv, "field 'queryresults_tv'");
    view = finder.findRequiredView(source, R.id.goods_tv, "field 'goods_tv'");
    target.goods_tv = finder.castView(view, R.id.goods_tv, "field 'goods_tv'");
    view = finder.findRequiredView(source, R.id.iv_desc, "field 'iv_desc'");
    target.iv_desc = finder.castView(view, R.id.iv_desc, "field 'iv_desc'");
  }

  /**
   * Releases every bound view so the fragment keeps no reference to a layout that has been
   * released.
   */
  @Override public void reset(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.queryresults_tv = null;
    target.goods_tv = null;
    target.iv_desc = null;
  }
}
