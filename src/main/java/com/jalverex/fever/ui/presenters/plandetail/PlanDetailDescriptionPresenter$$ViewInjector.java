/*
 * Looks up the description title and body views by id in the source, casts them to TextView and
 * stores them in the presenter; reset nulls both so no views stay referenced.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class PlanDetailDescriptionPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailDescriptionPresenter target, Object source) {
    View view;
    // Both lookups are required, so a layout lacking either id makes injection fail.
    view = finder.findRequiredView(source, R.id.tv_description_title, "field 'tvDescriptionTitle'");
    target.tvDescriptionTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailDescriptionPresenter target) {
    target.tvDescriptionTitle = null;
    target.tvDescription = null;
  }
}
