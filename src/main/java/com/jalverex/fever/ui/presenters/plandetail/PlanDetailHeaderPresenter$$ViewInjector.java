/*
 * Binds the header presenter's title, date, close and share views from a layout source, and nulls
 * them again on reset.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class PlanDetailHeaderPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailHeaderPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_event_date, "field 'eventDate'");
    target.eventDate = (TextView) view;
    // The close button is required and stored as a plain View; the share lookup below returns null
    // when the id is absent, which setClickListeners checks for.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeButton'");
    target.closeButton = view;
    view = finder.findOptionalView(source, R.id.iv_share);
    target.shareButton = view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailHeaderPresenter target) {
    target.title = null;
    target.eventDate = null;
    target.closeButton = null;
    target.shareButton = null;
  }
}
