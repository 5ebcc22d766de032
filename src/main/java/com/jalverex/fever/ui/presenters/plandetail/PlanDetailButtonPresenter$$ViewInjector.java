/*
 * Attaches click listeners to the primary and secondary action buttons of the plan detail, each
 * built with the presenter as target; the quoted method names only describe the lookup.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class PlanDetailButtonPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PlanDetailButtonPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_primary_action, "method 'onNextButtonClicked'");
    view.setOnClickListener(
      new AttendeeSlotClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.bt_secondary_action, "method 'onSecondaryActionClicked'");
    view.setOnClickListener(
      new AttendeeSecondClickListener(target)
    );
  }

  /**
   * Empty because inject stores no fields on the target.
   */
  public static void reset(PlanDetailButtonPresenter target) {
  }
}
