/*
 * Binds the one injected view of AboutUsActivity: inject finds the required version_tv view in the
 * source and assigns it to the field, and reset sets that field back to null.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.version_tv, "field 'version_tv'");
    target.version_tv = finder.castView(view, R.id.version_tv, "field 'version_tv'");
  }

  @Override public void reset(T target) {
    target.version_tv = null;
  }
}
