/*
 * Binds the views of the invoice fragment's layout to the fragment's fields and sends clicks on
 * four of them to its clickBtn method. inject looks up each id in the source, casts the view to
 * the field's type and stores it. reset clears the same eleven fields, so the fragment no longer
 * references those views. The quoted description strings only label the error raised when a view
 * is missing or has the wrong type.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class MakeInvoiceFragment$$ViewInjector<T extends com.by56.app.ui.sendgoods.MakeInvoiceFragment> implements ButterKnife.Injector<T> {
  /**
   * finder hides whether the source is a View or an Activity. target is final so the anonymous
   * listeners below can read it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so every id here must exist in the inflated
    // layout. The one local view is reused for each lookup, so each cast and listener must be
    // applied before the next lookup reassigns it.
    view = finder.findRequiredView(source, R.id.random_invoice_btn, "field 'random_invoice_btn' and method 'clickBtn'");
    target.random_invoice_btn = finder.castView(view, R.id.random_invoice_btn, "field 'random_invoice_btn'");
    // DebouncingOnClickListener ignores a click posted before an earlier one has been handled, so
    // a double tap runs clickBtn once. All four listeners pass the clicked view, and clickBtn
    // tells them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.makeinvoice_btn, "field 'makeinvoice_btn' and method 'clickBtn'");
    target.makeinvoice_btn = finder.castView(view, R.id.makeinvoice_btn, "field 'makeinvoice_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.markinvoice_tv01, "field 'markinvoice_tv01'");
    target.markinvoice_tv01 = finder.castView(view, R.id.markinvoice_tv01, "field 'markinvoice_tv01'");
    view = finder.findRequiredView(source, R.id.substitute_invoice_tv02, "field 'substitute_invoice_tv02'");
    target.substitute_invoice_tv02 = finder.castView(view, R.id.substitute_invoice_tv02, "field 'substitute_invoice_tv02'");
    view = finder.findRequiredView(source, R.id.markinvoice_tv02, "field 'markinvoice_tv02'");
    target.markinvoice_tv02 = finder.castView(view, R.id.markinvoice_tv02, "field 'markinvoice_tv02'");
    view = finder.findRequiredView(source, R.id.invoice_title_tv, "field 'invoice_title_tv'");
    target.invoice_title_tv = finder.castView(view, R.id.invoice_title_tv, "field 'invoice_title_tv'");
    // invoice_bar_layout is a layout, not a button. Setting this listener makes it clickable, and
    // clickBtn toggles invoice_layout when it is tapped.
    view = finder.findRequiredView(source, R.id.invoice_bar_layout, "field 'invoice_bar_layout' and method 'clickBtn'");
    target.invoice_bar_layout = finder.castView(view, R.id.invoice_bar_layout, "field 'invoice_bar_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoice_layout'");
    target.invoice_layout = finder.castView(view, R.id.invoice_layout, "field 'invoice_layout'");
    view = finder.findRequiredView(source, R.id.invoice_arrow, "field 'invoice_arrow'");
    target.invoice_arrow = finder.castView(view, R.id.invoice_arrow, "field 'invoice_arrow'");
    view = finder.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice'");
    target.ll_invoice = finder.castView(view, R.id.ll_invoice, "field 'll_invoice'");
    view = finder.findRequiredView(source, R.id.substitute_invoice_btn, "field 'substitute_invoice_btn' and method 'clickBtn'");
    target.substitute_invoice_btn = finder.castView(view, R.id.substitute_invoice_btn, "field 'substitute_invoice_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  /**
   * Nulls every bound field but leaves the listeners on the views. After this, any use of these
   * fields throws NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.random_invoice_btn = null;
    target.makeinvoice_btn = null;
    target.markinvoice_tv01 = null;
    target.substitute_invoice_tv02 = null;
    target.markinvoice_tv02 = null;
    target.invoice_title_tv = null;
    target.invoice_bar_layout = null;
    target.invoice_layout = null;
    target.invoice_arrow = null;
    target.ll_invoice = null;
    target.substitute_invoice_btn = null;
  }
}
