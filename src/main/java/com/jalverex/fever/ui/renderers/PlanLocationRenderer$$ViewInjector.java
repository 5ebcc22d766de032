/*
 * Injects the inherited PlanRenderer fields first and then location; reset clears them in the same
 * order.
 */
package com.jalverex.fever.ui.renderers;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class PlanLocationRenderer$$ViewInjector {
  public static void inject(Finder finder, final PlanLocationRenderer target, Object source) {
    PlanRenderer$$ViewInjector.inject(finder, target, source);
    target.location = (TextView) finder.findRequiredView(source, R.id.tv_event_location, "field 'location'");
  }

  public static void reset(PlanLocationRenderer target) {
    PlanRenderer$$ViewInjector.reset(target);
    target.location = null;
  }
}
