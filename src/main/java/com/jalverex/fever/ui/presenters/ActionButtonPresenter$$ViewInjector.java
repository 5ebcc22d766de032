/*
 * Binds the primary and secondary buttons of an ActionButtonPresenter from a source view, and sets
 * both fields back to null on reset.
 */
package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class ActionButtonPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.ActionButtonPresenter target, Object source) {
    View view;
    // The secondary button is an optional lookup, so it stays null when the layout lacks that id,
    // and the presenter's secondary setters check for null.
    view = finder.findOptionalView(source, R.id.bt_secondary_action);
    target.btSecondary = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_primary_action, "field 'btPrimary'");
    target.btPrimary = (Button) view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.ActionButtonPresenter target) {
    target.btSecondary = null;
    target.btPrimary = null;
  }
}
