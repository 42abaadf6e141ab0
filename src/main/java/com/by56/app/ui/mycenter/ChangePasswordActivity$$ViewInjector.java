/*
 * Binds the seven fields of ChangePasswordActivity to their views by resource id, and sends
 * confirm-button clicks to its click method. inject looks up each view in source and casts it to
 * the field's type. reset nulls the same seven fields so the target no longer holds its views.
 */
package com.by56.app.ui.mycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class ChangePasswordActivity$$ViewInjector<T extends com.by56.app.ui.mycenter.ChangePasswordActivity>  implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.comfirm_btn, "field 'comfirm_btn' and method 'click'");
    target.comfirm_btn = finder.castView(view, R.id.comfirm_btn, "field 'comfirm_btn'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the first is
    // handled, so one tap starts one password change.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The field name matches the id here, but the text field and the layout id are kept separately
    // for the error message.
    view = finder.findRequiredView(source, R.id.confirm_newpassword_cet, "field 'confirm_newpassword_cet'");
    target.confirm_newpassword_cet = finder.castView(view, R.id.confirm_newpassword_cet, "field 'confirm_newpassword_cet'");
    view = finder.findRequiredView(source, R.id.new_password_cet, "field 'new_password_cet'");
    target.new_password_cet = finder.castView(view, R.id.new_password_cet, "field 'new_password_cet'");
    view = finder.findRequiredView(source, R.id.old_password_cet, "field 'old_password_cet'");
    target.old_password_cet = finder.castView(view, R.id.old_password_cet, "field 'old_password_cet'");
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
  }

  /**
   * The field list must mirror inject; any field bound there but not cleared here keeps its view
   * reachable after reset.
   */
  @Override public void reset(T target) {
    target.comfirm_btn = null;
    target.confirm_newpassword_cet = null;
    target.new_password_cet = null;
    target.old_password_cet = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
  }
}
