/*
 * Wires the pickup form's views into a PickupGoodsActivity. inject looks up each required view by
 * id in the source and casts it into the matching target field. The four form buttons and the
 * address-book button also get a click listener that forwards to target.click, so the activity
 * tells them apart by view id alone. reset sets the nine fields back to null, but the listeners
 * stay on the views.
 */
package com.by56.app.ui.pickup;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class PickupGoodsActivity$$ViewInjector<T extends PickupGoodsActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) { 
		// findRequiredView fails with the quoted description when the layout has no view with this
		// id, so a renamed or removed id breaks injection instead of leaving a null field.
		View view = finder.findRequiredView(source, R.id.departure_area_btn, "field 'departure_area_btn' and method 'click'");
	    target.departure_area_btn = finder.castView(view, R.id.departure_area_btn, "field 'departure_area_btn'");
	    // DebouncingOnClickListener turns rapid repeated taps into a single doClick, so a double
	    // tap does not start two requests or open two dialogs.
	    view.setOnClickListener(new DebouncingOnClickListener()
	    {
	      public void doClick(View v)
	      {
	        target.click(v);
	      }
	    });
	    view = finder.findRequiredView(source, R.id.picktime_btn, "field 'picktime_btn' and method 'click'");
	    target.picktime_btn = finder.castView(view, R.id.picktime_btn, "field 'picktime_btn'");
	    view.setOnClickListener(new DebouncingOnClickListener()
	    {
	      public void doClick(View v)
	      {
	        target.click(v);
	      }
	    });
	    view = finder.findRequiredView(source, R.id.query_btn, "field 'query_btn' and method 'click'");
	    target.query_btn = finder.castView(view, R.id.query_btn, "field 'query_btn'");
	    view.setOnClickListener(new DebouncingOnClickListener()
	    {
	      public void doClick(View v)
	      {
	        target.click(v);
	      }
	    });
	    view = finder.findRequiredView(source, R.id.pickup_type_btn, "field 'pickup_type_btn' and method 'click'");
	    target.pickup_type_btn = finder.castView(view, R.id.pickup_type_btn, "field 'pickup_type_btn'");
	    view.setOnClickListener(new DebouncingOnClickListener()
	    {
	      public void doClick(View v)
	      {
	        target.click(v);
	      }
	    });
	    target.weight = finder.castView(finder.findRequiredView(source, R.id.weight, "field 'weight'"), R.id.weight, "field 'weight'");
	   
	    target.mPickAreaTv = finder.castView(finder.findRequiredView(source, R.id.pick_area_tv, "field 'mPickAreaTv'"), R.id.pick_area_tv, "field 'mPickAreaTv'");
	    target.mPickTimeTv = finder.castView(finder.findRequiredView(source, R.id.pick_time_tv, "field 'mPickTimeTv'"), R.id.pick_time_tv, "field 'mPickTimeTv'");
	    target.mWeightTv = finder.castView(finder.findRequiredView(source, R.id.weight_tv, "field 'mWeightTv'"), R.id.weight_tv, "field 'mWeightTv'");
	    target.pickup_type_tv = finder.castView(finder.findRequiredView(source, R.id.pickup_type_tv, "field 'pickup_type_tv'"), R.id.pickup_type_tv, "field 'pickup_type_tv'");
	    ((View)finder.findRequiredView(source, R.id.pick_address_btn, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
	    {
	      public void doClick(View v)
	      {
	        target.click(v);
	      }
	    });
	}

	@Override
	public void reset(T target) {
		// Only the fields are cleared here; the views keep the listeners, which still refer to
		// target.
		target.departure_area_btn = null;
	    target.picktime_btn = null; 
	    target.query_btn = null;
	    target.pickup_type_btn = null;
	    target.weight = null;
	    target.mPickAreaTv = null;
	    target.mPickTimeTv = null;
	    target.mWeightTv = null;
	    target.pickup_type_tv = null;
	}

}
