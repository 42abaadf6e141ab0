/*
 * Binds FindStep3Fragment's four view fields by resource id and sends the next button's clicks to
 * its onClick through a debouncing listener; reset nulls all four again.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class FindStep3Fragment$$ViewInjector<T extends com.by56.app.ui.mycenter.FindStep3Fragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verification_info, "field 'verificationInfo'");
    target.verificationInfo = finder.castView(view, R.id.verification_info, "field 'verificationInfo'");
    view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'");
    target.verificationCodeCet = finder.castView(view, R.id.verification_code_cet, "field 'verificationCodeCet'");
    // One lookup serves both the nextBtn field and the click listener, so they always refer to the
    // same button.
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // left_tv is only stored in a field and gets no listener; it is looked up after the button, so
    // the shared view variable no longer points at nextBtn.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
  }

  @Override public void reset(T target) {
    target.verificationInfo = null;
    target.verificationCodeCet = null;
    target.nextBtn = null;
    target.leftTv = null;
  }
}
