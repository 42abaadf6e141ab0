package com.by56.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;
import com.by56.app.view.comm.MyGridView;
import com.by56.app.view.viewflow.CircleFlowIndicator;
import com.by56.app.view.viewflow.ViewFlow;

/**
 * Binds the banner, its indicator, the grid and the swipe layout. All four are required, so a layout missing one of
 * these ids fails during inject.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewflow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.viewflow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewflowindic, "field 'indic'");
    target.indic = finder.castView(view, R.id.viewflowindic, "field 'indic'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipe_layout, "field 'swipeLayout'");
  }

  /**
   * Nulls the four views so the fragment no longer holds them after reset.
   */
  @Override public void reset(T target) {
    target.viewFlow = null;
    target.indic = null;
    target.mGridView = null;
    target.swipeLayout = null;
  }
}
