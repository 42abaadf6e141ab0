/*
 * Binds the feedback screen's widgets into SuggestActivity's fields and routes the submit button
 * to its click method. inject looks up each view by id in the source, casts it and stores it. Only
 * the submit button gets a listener, a debouncing one that calls target.click with the tapped
 * view. reset nulls the same fields.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class SuggestActivity$$ViewInjector<T extends com.by56.app.ui.mycenter.SuggestActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The submit button is looked up first because it both fills a field and takes the listener
    // before the shared view variable is reused.
    view = finder.findRequiredView(source, R.id.submit_advice_btn, "field 'submit_advice_btn' and method 'click'");
    target.submit_advice_btn = finder.castView(view, R.id.submit_advice_btn, "field 'submit_advice_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = finder.castView(view, R.id.edit_input, "field 'edit_input'");
    view = finder.findRequiredView(source, R.id.phone_cet, "field 'phone_cet'");
    target.phone_cet = finder.castView(view, R.id.phone_cet, "field 'phone_cet'");
    view = finder.findRequiredView(source, R.id.username_cet, "field 'username_cet'");
    target.username_cet = finder.castView(view, R.id.username_cet, "field 'username_cet'");
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
  }

  /**
   * Listeners stay on the views; only the field references are cleared.
   */
  @Override public void reset(T target) {
    target.submit_advice_btn = null;
    target.edit_input = null;
    target.phone_cet = null;
    target.username_cet = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
  }
}
