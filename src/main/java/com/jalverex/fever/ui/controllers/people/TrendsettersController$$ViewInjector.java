/*
 * Wires a TrendsettersController to its layout: inject looks up the trendsetter list and the empty
 * view by id through the ButterKnife Finder, failing when either id is absent, and reset sets both
 * fields back to null.
 */
package com.jalverex.fever.ui.controllers.people;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class TrendsettersController$$ViewInjector {
  public static void inject(Finder finder, final com.jalverex.fever.ui.controllers.people.TrendsettersController target, Object source) {
    target.lvTrendsetters = (ListView) finder.findRequiredView(source, R.id.lv_trendsetters, "field 'lvTrendsetters'");
    target.emptyView = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
  }

  public static void reset(com.jalverex.fever.ui.controllers.people.TrendsettersController target) {
    target.lvTrendsetters = null;
    target.emptyView = null;
  }
}
