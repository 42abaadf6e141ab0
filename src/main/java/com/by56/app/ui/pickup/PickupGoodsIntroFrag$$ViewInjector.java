/*
 * Binds the goods-detail fragment's six text views, its list view and its query-results text view
 * from the given source by id, and reset sets those eight fields back to null. No click listeners
 * are attached, so these views only display values.
 */
package com.by56.app.ui.pickup;

import butterknife.ButterKnife;

import com.by56.app.R;

public class PickupGoodsIntroFrag$$ViewInjector<T extends PickupGoodsIntroFrag>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Each lookup fails with its description if the inflated view lacks the id, so the layout
		// must contain all eight views.
		target.tv01 = finder.castView(
				finder.findRequiredView(source, R.id.tv01, "field 'tv01'"),
				R.id.tv01, "field 'tv01'");
		target.tv02 = finder.castView(
				finder.findRequiredView(source, R.id.tv02, "field 'tv02'"),
				R.id.tv02, "field 'tv02'");
		target.tv03 = finder.castView(
				finder.findRequiredView(source, R.id.tv03, "field 'tv03'"),
				R.id.tv03, "field 'tv03'");
		target.tv04 = finder.castView(
				finder.findRequiredView(source, R.id.tv04, "field 'tv04'"),
				R.id.tv04, "field 'tv04'");
		target.tv05 = finder.castView(
				finder.findRequiredView(source, R.id.tv05, "field 'tv05'"),
				R.id.tv05, "field 'tv05'");
		target.tv06 = finder.castView(
				finder.findRequiredView(source, R.id.tv06, "field 'tv06'"),
				R.id.tv06, "field 'tv06'");
		target.listview = finder.castView(
				finder.findRequiredView(source, R.id.listview, "field 'listview'"),
				R.id.listview, "field 'listview'");
		target.queryresults_tv = finder.castView(finder
				.findRequiredView(source, R.id.queryresults_tv,
						"field 'queryresults_tv'"), R.id.queryresults_tv,
				"field 'queryresults_tv'");
	}

	@Override
	public void reset(T target) {
		target.tv01 = null; 
		target.tv02 = null;
		target.tv03 = null; 
		target.tv04 = null;
		target.tv05 = null; 
		target.tv06 = null;
		target.listview=null;
		target.queryresults_tv=null;
	}

}
