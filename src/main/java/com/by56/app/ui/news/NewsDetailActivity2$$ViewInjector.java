/*
 * Binds NewsDetailActivity2's title, time, HTML text view and image by id into the target's
 * fields, and reset nulls all four.
 */
package com.by56.app.ui.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.htmltextview.HtmlTextView;

public class NewsDetailActivity2$$ViewInjector<T extends NewsDetailActivity2> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    // Here iv_desc is a required view, so a layout without that id makes inject fail with the
    // quoted field text rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_desc, "field 'iv_desc'");
    target.iv_desc = finder.castView(view, R.id.iv_desc, "field 'iv_desc'");
  }

  /**
   * After reset the activity must not touch these fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.topTitle = null;
    target.timeTv = null;
    target.contentTv = null;
    target.iv_desc = null;
  }
}
