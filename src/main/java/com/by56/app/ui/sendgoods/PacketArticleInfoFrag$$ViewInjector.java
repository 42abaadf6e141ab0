/*
 * Binds PacketArticleInfoFrag's views from its inflated layout. inject looks up each of the
 * seventeen fields by id, casts it and assigns it on the target. It wires add_btn and
 * invoice_bar_layout to target.click through debouncing listeners. reset nulls the same seventeen
 * fields. The fragment calls inject on the view it inflates, so all these ids must exist in
 * fragment_packet_article.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class PacketArticleInfoFrag$$ViewInjector<T extends PacketArticleInfoFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView fails with an error naming the field when the view's class does not match the
    // field's type, e.g. if customs_code_cet were a plain TextView in the layout.
    view = finder.findRequiredView(source, R.id.customs_code_cet, "field 'customs_code_cet'");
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
    // add_btn and invoice_bar_layout share one handler, and click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'click'");
    target.add_btn = finder.castView(view, R.id.add_btn, "field 'add_btn'");
    // Debouncing drops a second tap that lands before the first is handled, so one rapid double
    // tap adds at most one article.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // packet_article_layout is the panel that a tap on the invoice bar shows and hides.
    view = finder.findRequiredView(source, R.id.packet_article_layout, "field 'packet_article_layout'");
    target.packet_article_layout = finder.castView(view, R.id.packet_article_layout, "field 'packet_article_layout'");
    // The whole bar, not just its arrow, is clickable; invoice_arrow is bound only as a field
    // whose image click swaps.
    view = finder.findRequiredView(source, R.id.invoice_bar_layout, "field 'invoice_bar_layout' and method 'click'");
    target.invoice_bar_layout = finder.castView(view, R.id.invoice_bar_layout, "field 'invoice_bar_layout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invoice_arrow, "field 'invoice_arrow'");
    target.invoice_arrow = finder.castView(view, R.id.invoice_arrow, "field 'invoice_arrow'");
    // The three red-star labels and tv_China are bound so the fragment can hand them to
    // MyViewUtils.highlightView.
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
    view = finder.findRequiredView(source, R.id.tv_China, "field 'tv_China'");
    target.tv_China = finder.castView(view, R.id.tv_China, "field 'tv_China'");
  }

  /**
   * reset leaves the views themselves untouched and only drops the fragment's references, so it
   * must not run while the fragment still uses them.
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
    target.packet_article_layout = null;
    target.invoice_bar_layout = null;
    target.invoice_arrow = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.ll_goods = null;
    target.tv_China = null;
  }
}
