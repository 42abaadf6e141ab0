/*
 * Binds the views of ProblemListDetailActivity and its one click handler. tv06 and tv08 are looked
 * up with findOptionalView, so a layout without them still injects and leaves those fields null.
 * Every other id goes through findRequiredView, which fails with the quoted description when the
 * id is absent. query_btn is not kept in a field: it only gets a listener that forwards each click
 * to the target's onClick. reset nulls the thirteen view fields and leaves that listener in place.
 */
package com.by56.app.ui.problemlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;
import com.by56.app.ui.sortaddress.ClearEditText;
import com.by56.app.view.comm.ScrollListView;

public class ProblemListDetailActivity$$ViewInjector<T extends ProblemListDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv01, "field 'tv01'");
    target.tv01 = finder.castView(view, R.id.tv01, "field 'tv01'");
    view = finder.findRequiredView(source, R.id.tv02, "field 'tv02'");
    target.tv02 = finder.castView(view, R.id.tv02, "field 'tv02'");
    view = finder.findRequiredView(source, R.id.tv03, "field 'tv03'");
    target.tv03 = finder.castView(view, R.id.tv03, "field 'tv03'");
    view = finder.findRequiredView(source, R.id.tv04, "field 'tv04'");
    target.tv04 = finder.castView(view, R.id.tv04, "field 'tv04'");
    view = finder.findRequiredView(source, R.id.tv05, "field 'tv05'");
    target.tv05 = finder.castView(view, R.id.tv05, "field 'tv05'");
    // Matches the @Optional annotation on tv06: if the layout has no such view, the field ends up
    // null.
    view = finder.findOptionalView(source, R.id.tv06, null);
    target.tv06 = finder.castView(view, R.id.tv06, "field 'tv06'");
    view = finder.findRequiredView(source, R.id.tv07, "field 'tv07'");
    target.tv07 = finder.castView(view, R.id.tv07, "field 'tv07'");
    view = finder.findOptionalView(source, R.id.tv08, null);
    target.tv08 = finder.castView(view, R.id.tv08, "field 'tv08'");
    view = finder.findRequiredView(source, R.id.edit_input, "field 'edit_input'");
    target.edit_input = finder.castView(view, R.id.edit_input, "field 'edit_input'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.reply_ll, "field 'reply_ll'");
    target.reply_ll = finder.castView(view, R.id.reply_ll, "field 'reply_ll'");
    view = finder.findRequiredView(source, R.id.feedback_ll, "field 'feedback_ll'");
    target.feedback_ll = finder.castView(view, R.id.feedback_ll, "field 'feedback_ll'");
    view = finder.findRequiredView(source, R.id.reply_tvtitle, "field 'reply_tvtitle'");
    target.reply_tvtitle = finder.castView(view, R.id.reply_tvtitle, "field 'reply_tvtitle'");
    // The description says "method" because this view is looked up only so that the click listener
    // can be attached.
    view = finder.findRequiredView(source, R.id.query_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores any click that arrives before its re-enable, posted to the
    // main thread, has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listener set on query_btn is left untouched.
   */
  @Override public void reset(T target) {
    target.tv01 = null;
    target.tv02 = null;
    target.tv03 = null;
    target.tv04 = null;
    target.tv05 = null;
    target.tv06 = null;
    target.tv07 = null;
    target.tv08 = null;
    target.edit_input = null;
    target.listview = null;
    target.reply_ll = null;
    target.feedback_ll = null;
    target.reply_tvtitle = null;
  }
}
