/*
 * Binds three MoreOptionsActivity layout fields and routes clicks from five views to its click
 * method. inject looks each view up by id, casts and stores it where the activity has a matching
 * field, and attaches a DebouncingOnClickListener that forwards the clicked view. reset clears
 * only those three fields. inject needs the activity's layout to be set already, or the required
 * lookups fail.
 */
package com.by56.app.ui.mycenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class MoreOptionsActivity$$ViewInjector<T extends com.by56.app.ui.mycenter.MoreOptionsActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source; the string names the field and
        // method for that error message.
        view = finder.findRequiredView(source, R.id.call_phone_ll, "field 'call_phone_ll' and method 'click'");
        target.call_phone_ll = finder.castView(view, R.id.call_phone_ll, "field 'call_phone_ll'");
        // Debouncing drops a second click that arrives before the first has been handled on the
        // main thread, so a double tap calls click once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.submit_advice_ll, "field 'submit_advice_ll' and method 'click'");
        target.submit_advice_ll = finder.castView(view, R.id.submit_advice_ll, "field 'submit_advice_ll'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.update_ll, "field 'update_ll' and method 'click'");
        target.update_ll = finder.castView(view, R.id.update_ll, "field 'update_ll'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        // about_by56_ll and common_problem_ll have no field, so they only get a listener and reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.about_by56_ll, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.common_problem_ll, "method 'click'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(android.view.View p0) {
                        target.click(p0);
                    }
                });
    }

    /**
     * Listeners attached by inject stay on the views; only the field references are dropped.
     */
    @Override public void reset(T target) {
        target.call_phone_ll = null;
        target.submit_advice_ll = null;
        target.update_ll = null;
    }
}
