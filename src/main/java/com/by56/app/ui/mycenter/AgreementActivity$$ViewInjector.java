/*
 * Binds AgreementActivity's single view: inject finds the required agreementcontent_tv view in the
 * source and assigns it to agreementcontentTv, and reset sets that field back to null.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class AgreementActivity$$ViewInjector<T extends AgreementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreementcontent_tv, "field 'agreementcontentTv'");
    target.agreementcontentTv = finder.castView(view, R.id.agreementcontent_tv, "field 'agreementcontentTv'");
  }

  @Override public void reset(T target) {
    target.agreementcontentTv = null;
  }
}
