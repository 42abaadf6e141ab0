/*
 * Binds the three views of VPSendGoodsActivity from the given source through the Finder and routes
 * the buy button's clicks to the activity's click method; reset clears the same three fields.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class VPSendGoodsActivity$$ViewInjector<T extends VPSendGoodsActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topindicator, "field 'topindicator'");
        target.topindicator = finder.castView(view, R.id.topindicator, "field 'topindicator'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = finder.findRequiredView(source, R.id.buy_btn, "field 'buy_btn' and method 'click'");
        target.buy_btn = finder.castView(view, R.id.buy_btn, "field 'buy_btn'");
        // The debouncing listener ignores repeat clicks that come in before it re-enables itself,
        // so a quick double tap on the buy button reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Nulling the bound fields stops the activity from holding references to views after it is
        // reset.
        target.topindicator = null;
        target.view_pager = null;
        target.buy_btn = null;
    }
}
