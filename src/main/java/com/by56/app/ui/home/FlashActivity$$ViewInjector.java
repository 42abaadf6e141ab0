/*
 * Binds the splash image only if the layout has it: findOptionalView returns null for a missing
 * id, so mLoading_image may stay null, as @Optional allows.
 */
package com.by56.app.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class FlashActivity$$ViewInjector<T extends FlashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.loading_image, null);
    target.mLoading_image = finder.castView(view, R.id.loading_image, "field 'mLoading_image'");
  }

  @Override public void reset(T target) {
    target.mLoading_image = null;
  }
}
