/*
 * Binds the views and click handlers of AddOrderActivity from its layout. inject looks up each
 * view by id, casts it into the activity's field, and gives ll_coupons, image_round and query_btn
 * a debounced click listener that forwards to target.click. reset then nulls the seven view fields
 * so the activity no longer points at them.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class AddOrderActivity$$ViewInjector<T extends com.by56.app.ui.sendgoods.AddOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error, so a renamed or removed layout id fails at inject time rather than later with a null
    // field.
    view = finder.findRequiredView(source, R.id.count_cet, "field 'count_cet'");
    target.count_cet = finder.castView(view, R.id.count_cet, "field 'count_cet'");
    view = finder.findRequiredView(source, R.id.remark_cet, "field 'remark_cet'");
    target.remark_cet = finder.castView(view, R.id.remark_cet, "field 'remark_cet'");
    view = finder.findRequiredView(source, R.id.tv_coupons, "field 'tv_coupons'");
    target.tv_coupons = finder.castView(view, R.id.tv_coupons, "field 'tv_coupons'");
    // This view is both a field and a click target, so the same View object gets the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.ll_coupons, "field 'll_coupons' and method 'click'");
    target.ll_coupons = finder.castView(view, R.id.ll_coupons, "field 'll_coupons'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // re-enabled, so a fast double tap reaches click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_arrows, "field 'image_arrows'");
    target.image_arrows = finder.castView(view, R.id.image_arrows, "field 'image_arrows'");
    view = finder.findRequiredView(source, R.id.image_round, "field 'image_round' and method 'click'");
    target.image_round = finder.castView(view, R.id.image_round, "field 'image_round'");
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
    // The button is bound for clicks only and has no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.query_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are nulled. The listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.count_cet = null;
    target.remark_cet = null;
    target.tv_coupons = null;
    target.ll_coupons = null;
    target.image_arrows = null;
    target.image_round = null;
    target.redstar_tv01 = null;
  }
}
