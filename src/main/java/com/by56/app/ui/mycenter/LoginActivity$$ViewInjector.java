/*
 * Binds LoginActivity's seven view fields by resource id and sends clicks from the login button,
 * the register button and the find-password view to its click method through debouncing listeners.
 * reset nulls the same seven fields.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.view.comm.TopBarView;

public class LoginActivity$$ViewInjector<T extends com.by56.app.ui.mycenter.LoginActivity>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    // The message names both the field and the method because this one view supplies mLogin_btn
    // and also receives the click listener.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLogin_btn' and method 'click'");
    target.mLogin_btn = finder.castView(view, R.id.login_btn, "field 'mLogin_btn'");
    // Each debouncing wrapper forwards to the same target.click, which tells the views apart by
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The register button is wired the same way, with its own listener calling the same click
    // method.
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegister_btn' and method 'click'");
    target.mRegister_btn = finder.castView(view, R.id.register_btn, "field 'mRegister_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_account_et, "field 'login_account_et'");
    target.login_account_et = finder.castView(view, R.id.login_account_et, "field 'login_account_et'");
    view = finder.findRequiredView(source, R.id.login_password_cet, "field 'login_password_cet'");
    target.login_password_cet = finder.castView(view, R.id.login_password_cet, "field 'login_password_cet'");
    view = finder.findRequiredView(source, R.id.login_ll, "field 'login_ll'");
    target.login_ll = finder.castView(view, R.id.login_ll, "field 'login_ll'");
    view = finder.findRequiredView(source, R.id.toast_content, "field 'mToastContent'");
    target.mToastContent = finder.castView(view, R.id.toast_content, "field 'mToastContent'");
    // tv_findpassword is looked up only to attach a listener; no field keeps it, so reset has
    // nothing to null for it.
    view = finder.findRequiredView(source, R.id.tv_findpassword, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * All seven fields set by inject are nulled here.
   */
  @Override public void reset(T target) {
    target.topBar = null;
    target.mLogin_btn = null;
    target.mRegister_btn = null;
    target.login_account_et = null;
    target.login_password_cet = null;
    target.login_ll = null;
    target.mToastContent = null;
  }
}
