/*
 * Connects the attendees presenter to its layout, casting the found views to TextView,
 * LinearLayout and ImageView and storing them in its fields; each lookup is required, so a missing
 * id makes inject fail.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class PlanDetailAttendeesPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailAttendeesPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attendees, "field 'tvAttendees'");
    target.tvAttendees = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_avatars, "field 'llAvatars'");
    target.llAvatars = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_see_more, "field 'ivSeeMore'");
    target.ivSeeMore = (ImageView) view;
  }

  /**
   * Clears the three view fields so no views are held after unbinding.
   */
  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailAttendeesPresenter target) {
    target.tvAttendees = null;
    target.llAvatars = null;
    target.ivSeeMore = null;
  }
}
