/*
 * Binds the view with id R.id.my_tab_widget from the given source into MainActivity.mTabWidget,
 * cast to the field's type, and reset sets that field back to null; inject needs the layout to be
 * set first.
 */
package com.by56.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

/**
 * 主界面Tab 导航
 *
 */

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout without the tab widget stops inject here.
        view = finder.findRequiredView(source, R.id.my_tab_widget, "field 'mTabWidget'");
        target.mTabWidget = finder.castView(view, R.id.my_tab_widget, "field 'mTabWidget'");
    }

    @Override
    public void reset(T target) {
        target.mTabWidget = null;
    }
}
