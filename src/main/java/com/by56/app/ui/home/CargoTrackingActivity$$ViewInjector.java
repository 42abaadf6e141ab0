/*
 * Binds the tracking screen's two buttons, input box, result label and list to the activity's
 * fields. It sends clicks on both buttons to the single click method, which tells them apart by
 * view id. reset nulls the same five fields so the activity no longer holds the views.
 */
package com.by56.app.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class CargoTrackingActivity$$ViewInjector<T extends CargoTrackingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id, and the quoted text names the field
    // and method in that error. The same View is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.query_btn, "field 'query_btn' and method 'click'");
    target.query_btn = finder.castView(view, R.id.query_btn, "field 'query_btn'");
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread re-enables it, so a fast double tap calls click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Both buttons share target.click, so click must switch on getId.
    view = finder.findRequiredView(source, R.id.clear_empty_btn, "field 'clear_empty_btn' and method 'click'");
    target.clear_empty_btn = finder.castView(view, R.id.clear_empty_btn, "field 'clear_empty_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = finder.castView(view, R.id.edit_input, "field 'edit_input'");
    view = finder.findRequiredView(source, R.id.queryresults_tv, "field 'queryresults_tv'");
    target.queryresults_tv = finder.castView(view, R.id.queryresults_tv, "field 'queryresults_tv'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void reset(T target) {
    target.query_btn = null;
    target.clear_empty_btn = null;
    target.edit_input = null;
    target.queryresults_tv = null;
    target.listview = null;
  }
}
