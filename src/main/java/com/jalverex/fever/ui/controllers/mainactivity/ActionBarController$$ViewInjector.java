/*
 * Wires an ActionBarController to its layout. inject looks up four required views by id and stores
 * them in the target's fields. It then attaches a debouncing click listener to the icon area that
 * calls onIconClick. reset sets the four fields back to null.
 */
package com.jalverex.fever.ui.controllers.mainactivity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class ActionBarController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.controllers.mainactivity.ActionBarController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.v_normal_bar, "field 'vNormalActionBar'");
    target.vNormalActionBar = view;
    view = finder.findRequiredView(source, R.id.v_search_bar, "field 'vSearchActionBar'");
    target.vSearchActionBar = view;
    view = finder.findRequiredView(source, R.id.v_standalone_bar, "field 'vStandaloneBar'");
    target.vStandaloneBar = view;
    view = finder.findRequiredView(source, R.id.ll_placeholder, "field 'vNoBar'");
    target.vNoBar = view;
    // The icon area view is not stored in a field; it only carries the click listener, which reset
    // leaves on the view.
    view = finder.findRequiredView(source, R.id.iv_clickable_area, "method 'onIconClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIconClick();
        }
      });
  }

  public static void reset(com.jalverex.fever.ui.controllers.mainactivity.ActionBarController target) {
    target.vNormalActionBar = null;
    target.vSearchActionBar = null;
    target.vStandaloneBar = null;
    target.vNoBar = null;
  }
}
