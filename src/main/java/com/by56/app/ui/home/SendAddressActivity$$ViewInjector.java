/*
 * Binds R.id.listview into SendAddressActivity.listview with its field type, and reset nulls that
 * field again.
 */
package com.by56.app.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.by56.app.R;

/**
 * 寄件人地址
 * 
 *
 */

public class SendAddressActivity$$ViewInjector<T extends SendAddressActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
	}

	@Override
	public void reset(T target) {
		target.listview = null;
	}
}
