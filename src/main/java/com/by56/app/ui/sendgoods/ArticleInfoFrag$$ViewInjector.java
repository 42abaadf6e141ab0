/*
 * Binds the article-entry form's views into an ArticleInfoFrag and later clears them. inject looks
 * up each id through the Finder, casts the view to the field's declared type and stores it, and
 * connects the add button to the fragment's click method through a debouncing listener. reset sets
 * the same twelve fields back to null, so the fragment keeps no views once they are released.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class ArticleInfoFrag$$ViewInjector<T extends ArticleInfoFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.customs_code_cet, "field 'customs_code_cet'");
    // castView converts the found View to the field's widget type, for example ClearEditText for
    // customs_code_cet, and reports a wrong layout type with the same description.
    target.customs_code_cet = finder.castView(view, R.id.customs_code_cet, "field 'customs_code_cet'");
    view = finder.findRequiredView(source, R.id.goods_code_cet, "field 'goods_code_cet'");
    target.goods_code_cet = finder.castView(view, R.id.goods_code_cet, "field 'goods_code_cet'");
    view = finder.findRequiredView(source, R.id.name_ch_cet, "field 'name_ch_cet'");
    target.name_ch_cet = finder.castView(view, R.id.name_ch_cet, "field 'name_ch_cet'");
    view = finder.findRequiredView(source, R.id.name_en_cet, "field 'name_en_cet'");
    target.name_en_cet = finder.castView(view, R.id.name_en_cet, "field 'name_en_cet'");
    view = finder.findRequiredView(source, R.id.source_area_cet, "field 'source_area_cet'");
    target.source_area_cet = finder.castView(view, R.id.source_area_cet, "field 'source_area_cet'");
    view = finder.findRequiredView(source, R.id.unit_price_cet, "field 'unit_price_cet'");
    target.unit_price_cet = finder.castView(view, R.id.unit_price_cet, "field 'unit_price_cet'");
    view = finder.findRequiredView(source, R.id.count_cet, "field 'count_cet'");
    target.count_cet = finder.castView(view, R.id.count_cet, "field 'count_cet'");
    view = finder.findRequiredView(source, R.id.list_goods_add, "field 'list_goods_add'");
    target.list_goods_add = finder.castView(view, R.id.list_goods_add, "field 'list_goods_add'");
    // A single lookup serves both the field and the click method, so the description names both.
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'click'");
    target.add_btn = finder.castView(view, R.id.add_btn, "field 'add_btn'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap does not run addGoods twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
  }

  /**
   * Only fields are cleared here; the add button's listener stays on the view.
   */
  @Override public void reset(T target) {
    target.customs_code_cet = null;
    target.goods_code_cet = null;
    target.name_ch_cet = null;
    target.name_en_cet = null;
    target.source_area_cet = null;
    target.unit_price_cet = null;
    target.count_cet = null;
    target.list_goods_add = null;
    target.add_btn = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
  }
}
