/*
 * Binds FindStep2Fragment's three view fields from a view root by resource id, and sends the next
 * button's clicks to the fragment's onClick through a debouncing listener; reset nulls the same
 * three fields so the fragment stops holding its views.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;

public class FindStep2Fragment$$ViewInjector<T extends com.by56.app.ui.mycenter.FindStep2Fragment>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verification_info, "field 'verificationInfo'");
    target.verificationInfo = finder.castView(view, R.id.verification_info, "field 'verificationInfo'");
    view = finder.findRequiredView(source, R.id.verification_code_cet, "field 'verificationCodeCet'");
    target.verificationCodeCet = finder.castView(view, R.id.verification_code_cet, "field 'verificationCodeCet'");
    // The view found here is used both for the nextBtn cast and for the click listener, so the
    // listener always sits on the button that nextBtn holds.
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
  }

  /**
   * Must null exactly the fields inject set; a field added to inject but left out here keeps its
   * view alive after onDestroyView.
   */
  @Override public void reset(T target) {
    target.verificationInfo = null;
    target.verificationCodeCet = null;
    target.nextBtn = null;
  }
}
