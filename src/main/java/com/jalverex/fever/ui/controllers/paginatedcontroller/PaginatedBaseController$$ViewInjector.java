/*
 * Wires a PaginatedBaseController to its layout: inject looks up the list view and the
 * swipe-refresh layout by id through the ButterKnife Finder, and reset drops both references.
 */
package com.jalverex.fever.ui.controllers.paginatedcontroller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class PaginatedBaseController$$ViewInjector {
  public static void inject(Finder finder, final com.jalverex.fever.ui.controllers.paginatedcontroller.PaginatedBaseController target, Object source) {
    // findRequiredView fails when the id is absent from source and names the quoted field in its
    // message.
    target.listView = (ListView) finder.findRequiredView(source, R.id.lv_data, "field 'listView'");
    target.srlLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
  }

  public static void reset(com.jalverex.fever.ui.controllers.paginatedcontroller.PaginatedBaseController target) {
    target.listView = null;
    target.srlLayout = null;
  }
}
