/*
 * Binds AddOrderPacketActivity's six annotated view fields from its layout and sends clicks on
 * three of them to its click method, and reset clears those same fields. Each view is looked up as
 * required, so a missing id makes inject fail with the quoted field name. The view is then cast to
 * the field's declared type.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class AddOrderPacketActivity$$ViewInjector<T extends AddOrderPacketActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.remark_cet, "field 'remark_cet'");
    target.remark_cet = finder.castView(view, R.id.remark_cet, "field 'remark_cet'");
    view = finder.findRequiredView(source, R.id.ll_coupons, "field 'll_coupons' and method 'click'");
    target.ll_coupons = finder.castView(view, R.id.ll_coupons, "field 'll_coupons'");
    // The debouncing listener ignores taps that come in quick succession, so a fast double tap
    // reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_coupons, "field 'tv_coupons'");
    target.tv_coupons = finder.castView(view, R.id.tv_coupons, "field 'tv_coupons'");
    view = finder.findRequiredView(source, R.id.image_round, "field 'image_round' and method 'click'");
    target.image_round = finder.castView(view, R.id.image_round, "field 'image_round'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_arrows, "field 'image_arrows'");
    target.image_arrows = finder.castView(view, R.id.image_arrows, "field 'image_arrows'");
    // The field is named queryBtn while the id is query_btn. The activity's static query_btn is
    // filled separately, by findViewById in initView.
    view = finder.findRequiredView(source, R.id.query_btn, "field 'queryBtn' and method 'click'");
    target.queryBtn = finder.castView(view, R.id.query_btn, "field 'queryBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls only the fields that inject set; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.remark_cet = null;
    target.ll_coupons = null;
    target.tv_coupons = null;
    target.image_round = null;
    target.image_arrows = null;
    target.queryBtn = null;
  }
}
