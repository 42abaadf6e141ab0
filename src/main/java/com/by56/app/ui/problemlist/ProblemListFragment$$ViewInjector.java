/*
 * Binds ProblemListFragment's pull-to-refresh list and the panel that shows loading, empty or
 * login messages. Both ids are required, so injection fails with the quoted description if either
 * is missing from the inflated view; reset sets both fields back to null.
 */
package com.by56.app.ui.problemlist;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.xlist.XListView;

public class ProblemListFragment$$ViewInjector<T extends ProblemListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'refresh_listview'");
    target.refresh_listview = finder.castView(view, R.id.refresh_listview, "field 'refresh_listview'");
    view = finder.findRequiredView(source, R.id.ll_load_problemlist, "field 'll_load_problemlist'");
    target.ll_load_problemlist = finder.castView(view, R.id.ll_load_problemlist, "field 'll_load_problemlist'");
  }

  @Override public void reset(T target) {
    target.refresh_listview = null;
    target.ll_load_problemlist = null;
  }
}
