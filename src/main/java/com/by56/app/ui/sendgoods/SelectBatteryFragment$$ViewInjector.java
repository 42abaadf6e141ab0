/*
 * Binds seven views of the battery selection layout into SelectBatteryFragment. Clicks on four of
 * them (yes_btn, select_battery_btn, no_btn and isbattery_bar_layout) are routed to the fragment's
 * clickBtn. Each listener is a DebouncingOnClickListener, which ignores further clicks posted in
 * the same frame as the first. reset clears all seven fields.
 */
package com.by56.app.ui.sendgoods;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.by56.app.R;

public class SelectBatteryFragment$$ViewInjector<T extends SelectBatteryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.yes_btn, "field 'yes_btn' and method 'clickBtn'");
    target.yes_btn = finder.castView(view, R.id.yes_btn, "field 'yes_btn'");
    // The listener goes on the found view itself and passes that view on, so clickBtn can tell the
    // four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_battery_btn, "field 'select_battery_btn' and method 'clickBtn'");
    target.select_battery_btn = finder.castView(view, R.id.select_battery_btn, "field 'select_battery_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_btn, "field 'no_btn' and method 'clickBtn'");
    target.no_btn = finder.castView(view, R.id.no_btn, "field 'no_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isbattery_bar_layout, "field 'isbattery_bar_layout' and method 'clickBtn'");
    target.isbattery_bar_layout = finder.castView(view, R.id.isbattery_bar_layout, "field 'isbattery_bar_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBtn(p0);
      }
    });
    // The remaining three views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.isbattery_layout, "field 'isbattery_layout'");
    target.isbattery_layout = finder.castView(view, R.id.isbattery_layout, "field 'isbattery_layout'");
    view = finder.findRequiredView(source, R.id.isbattery_arrow, "field 'isbattery_arrow'");
    target.isbattery_arrow = finder.castView(view, R.id.isbattery_arrow, "field 'isbattery_arrow'");
    view = finder.findRequiredView(source, R.id.isbattery_title_tv, "field 'isbattery_title_tv'");
    target.isbattery_title_tv = finder.castView(view, R.id.isbattery_title_tv, "field 'isbattery_title_tv'");
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.yes_btn = null;
    target.select_battery_btn = null;
    target.no_btn = null;
    target.isbattery_bar_layout = null;
    target.isbattery_layout = null;
    target.isbattery_arrow = null;
    target.isbattery_title_tv = null;
  }
}
