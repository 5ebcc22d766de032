/*
 * Binds the required perks container and its title view from a layout source, and nulls both on
 * reset.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class PlanDetailPerksPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailPerksPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_perks, "field 'llPerks'");
    target.llPerks = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_perks_title, "field 'tvPerks'");
    target.tvPerks = (TextView) view;
  }

  /**
   * Only the references are cleared; rows already added to llPerks stay in it.
   */
  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailPerksPresenter target) {
    target.llPerks = null;
    target.tvPerks = null;
  }
}
