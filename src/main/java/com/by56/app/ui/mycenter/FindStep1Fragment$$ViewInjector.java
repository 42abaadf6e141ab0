/*
 * Binds FindStep1Fragment's account and mobile inputs, its layouts and its next button from the
 * fragment's inflated view, and routes next-button clicks to onClick. reset nulls all five fields.
 */
package com.by56.app.ui.mycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

public class FindStep1Fragment$$ViewInjector<T extends com.by56.app.ui.mycenter.FindStep1Fragment>  implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_account_et, "field 'loginAccountEt'");
    target.loginAccountEt = finder.castView(view, R.id.login_account_et, "field 'loginAccountEt'");
    view = finder.findRequiredView(source, R.id.login_username_ll, "field 'loginUsernameLl'");
    target.loginUsernameLl = finder.castView(view, R.id.login_username_ll, "field 'loginUsernameLl'");
    view = finder.findRequiredView(source, R.id.login_mobile_cet, "field 'loginMobileCet'");
    target.loginMobileCet = finder.castView(view, R.id.login_mobile_cet, "field 'loginMobileCet'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    // The error text names both the field and the onClick method, since this one view supplies
    // both.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // Debouncing drops a quick second tap, so one tap asks for one verification code.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Mirrors the five assignments in inject; a field added there must also be cleared here.
   */
  @Override public void reset(T target) {
    target.loginAccountEt = null;
    target.loginUsernameLl = null;
    target.loginMobileCet = null;
    target.llContent = null;
    target.nextBtn = null;
  }
}
