/*
 * Binds the required prescriber view and its indicator from a layout source, and nulls both on
 * reset.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class PlanDetailPrescriberPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailPrescriberPresenter target, Object source) {
    View view;
    // Both are stored as plain Views; the presenter only binds them and sets their visibility.
    view = finder.findRequiredView(source, R.id.v_prescriber, "field 'prescriberView'");
    target.prescriberView = view;
    view = finder.findRequiredView(source, R.id.iv_indicator, "field 'prescriberIndicator'");
    target.prescriberIndicator = view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailPrescriberPresenter target) {
    target.prescriberView = null;
    target.prescriberIndicator = null;
  }
}
