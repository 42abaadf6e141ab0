/*
 * Wires AccountSafeActivity's views. inject looks up five required views by id in the source and
 * stores only changepassword_ll in a field. Each of the five views gets a
 * DebouncingOnClickListener that passes the tapped view to target.click, where the view id decides
 * the action. reset clears only that one stored field; the listeners stay on the views.
 */
package com.by56.app.ui.mycenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class AccountSafeActivity$$ViewInjector<T extends AccountSafeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a view missing from the layout
    // fails with a readable message.
    view = finder.findRequiredView(source, R.id.changepassword_ll, "field 'changepassword_ll' and method 'click'");
    target.changepassword_ll = finder.castView(view, R.id.changepassword_ll, "field 'changepassword_ll'");
    // DebouncingOnClickListener drops a repeat click that arrives before the earlier click is
    // released, so only the first tap of a quick double tap reaches click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call_phone_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.email_verification_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.truename_verification_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_level_ll, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.changepassword_ll = null;
  }
}
