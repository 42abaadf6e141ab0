/*
 * Binds three views of a QueryResultAdapter row to the adapter's fields by id, and clears them
 * again. inject looks each view up through the ButterKnife finder as a required view and casts it
 * to the field's type. reset sets all three fields back to null.
 */
package com.by56.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by56.app.R;

public class QueryResultAdapter$$ViewInjector<T extends QueryResultAdapter> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_AgentCode, "field 'tv_AgentCode'");
        target.tv_AgentCode = finder.castView(view, R.id.tv_AgentCode, "field 'tv_AgentCode'");
        view = finder.findRequiredView(source, R.id.rl_Express, "field 'rl_Express'");
        target.rl_Express = finder.castView(view, R.id.rl_Express, "field 'rl_Express'");
        view = finder.findRequiredView(source, R.id.rl_Packet, "field 'rl_Packet'");
        target.rl_Packet = finder.castView(view, R.id.rl_Packet, "field 'rl_Packet'");
    }

    @Override
    public void reset(T target) {
        target.tv_AgentCode = null;
        target.rl_Express = null;
        target.rl_Packet = null;
    }
}
