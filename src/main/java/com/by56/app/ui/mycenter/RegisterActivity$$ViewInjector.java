/*
 * Binds the registration screen's widgets into RegisterActivity's fields and routes three of its
 * views to the activity's click method. inject looks up each view by id in the source, casts it to
 * the field's type and stores it. For the code button, the save button and the agreement text it
 * attaches a debouncing listener that calls target.click with the tapped view. reset nulls the
 * fields that inject assigned, so the activity holds no views after unbinding.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.view.comm.SendValidateButton;

public class RegisterActivity$$ViewInjector<T extends com.by56.app.ui.mycenter.RegisterActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call needs the id to exist in the source's layout; the quoted
   * description names the field or method in the error raised when it is absent.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone_number_et, "field 'register_phone_number_et'");
    target.register_phone_number_et = finder.castView(view, R.id.register_phone_number_et, "field 'register_phone_number_et'");
    view = finder.findRequiredView(source, R.id.username_cet, "field 'username_cet'");
    target.username_cet = finder.castView(view, R.id.username_cet, "field 'username_cet'");
    view = finder.findRequiredView(source, R.id.password_cet, "field 'password_cet'");
    target.password_cet = finder.castView(view, R.id.password_cet, "field 'password_cet'");
    view = finder.findRequiredView(source, R.id.confirmpassword_cet, "field 'confirmpassword_cet'");
    target.confirmpassword_cet = finder.castView(view, R.id.confirmpassword_cet, "field 'confirmpassword_cet'");
    view = finder.findRequiredView(source, R.id.contact_cet, "field 'contact_cet'");
    target.contact_cet = finder.castView(view, R.id.contact_cet, "field 'contact_cet'");
    view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verification_code_cet'");
    target.verification_code_cet = finder.castView(view, R.id.verification_code_cet, "field 'verification_code_cet'");
    // The getcode_btn view both fills a field and receives a listener, so the listener must be
    // attached before the shared view variable is reassigned at the next lookup.
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'click'");
    target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap on the code
    // button triggers click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.redstar_tv00, "field 'redstar_tv00'");
    target.redstar_tv00 = finder.castView(view, R.id.redstar_tv00, "field 'redstar_tv00'");
    view = finder.findRequiredView(source, R.id.redstar_tv01, "field 'redstar_tv01'");
    target.redstar_tv01 = finder.castView(view, R.id.redstar_tv01, "field 'redstar_tv01'");
    view = finder.findRequiredView(source, R.id.redstar_tv02, "field 'redstar_tv02'");
    target.redstar_tv02 = finder.castView(view, R.id.redstar_tv02, "field 'redstar_tv02'");
    view = finder.findRequiredView(source, R.id.redstar_tv03, "field 'redstar_tv03'");
    target.redstar_tv03 = finder.castView(view, R.id.redstar_tv03, "field 'redstar_tv03'");
    view = finder.findRequiredView(source, R.id.redstar_tv04, "field 'redstar_tv04'");
    target.redstar_tv04 = finder.castView(view, R.id.redstar_tv04, "field 'redstar_tv04'");
    view = finder.findRequiredView(source, R.id.redstar_tv05, "field 'redstar_tv05'");
    target.redstar_tv05 = finder.castView(view, R.id.redstar_tv05, "field 'redstar_tv05'");
    // The view with id save_btn is stored in the field named agree_register_btn; click in the
    // activity still switches on R.id.save_btn.
    view = finder.findRequiredView(source, R.id.save_btn, "field 'agree_register_btn' and method 'click'");
    target.agree_register_btn = finder.castView(view, R.id.save_btn, "field 'agree_register_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The agreement text view gets only a listener and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.by56agreement_tv, "method 'click'");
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
   * Only fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.register_phone_number_et = null;
    target.username_cet = null;
    target.password_cet = null;
    target.confirmpassword_cet = null;
    target.contact_cet = null;
    target.verification_code_cet = null;
    target.getcode_btn = null;
    target.redstar_tv00 = null;
    target.redstar_tv01 = null;
    target.redstar_tv02 = null;
    target.redstar_tv03 = null;
    target.redstar_tv04 = null;
    target.redstar_tv05 = null;
    target.agree_register_btn = null;
  }
}
