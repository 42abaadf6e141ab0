/*
 * Binds QueryPriceResultActivity's prompt text, result list and load-failure layout to its fields.
 * inject looks up each id as a required view and casts it to the field's type, and reset clears
 * all three fields. The ll_load_fail id is stored in the field named loadfailView.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.xlist.XListView;

public class QueryPriceResultActivity$$ViewInjector<T extends com.by56.app.ui.sendgoods.QueryPriceResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prompt_tv, "field 'prompt_tv'");
    target.prompt_tv = finder.castView(view, R.id.prompt_tv, "field 'prompt_tv'");
    view = finder.findRequiredView(source, R.id.refresh_listview, "field 'refresh_listview'");
    target.refresh_listview = finder.castView(view, R.id.refresh_listview, "field 'refresh_listview'");
    view = finder.findRequiredView(source, R.id.ll_load_fail, "field 'loadfailView'");
    target.loadfailView = finder.castView(view, R.id.ll_load_fail, "field 'loadfailView'");
  }

  @Override public void reset(T target) {
    target.prompt_tv = null;
    target.refresh_listview = null;
    target.loadfailView = null;
  }
}
