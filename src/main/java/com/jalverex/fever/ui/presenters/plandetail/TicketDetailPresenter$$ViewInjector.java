/*
 * Binds the required ticket codes container from a layout source and clears it on reset.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class TicketDetailPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.TicketDetailPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_codes, "field 'llCodes'");
    target.llCodes = (LinearLayout) view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.TicketDetailPresenter target) {
    target.llCodes = null;
  }
}
