/*
 * Looks up the three views an ActivityEventRenderer shows by their layout ids, casts them and
 * stores them on its fields, and reset clears the same fields. Each lookup is required, so a
 * layout that lacks any of these ids fails during injection rather than on first use.
 */
package com.jalverex.fever.ui.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class ActivityEventRenderer$$ViewInjector {
  public static void inject(Finder finder, final com.jalverex.fever.ui.renderers.ActivityEventRenderer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_activity_event_date, "field 'eventDate'");
    target.eventDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_action_icon, "field 'actionIcon'");
    target.actionIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_header_text, "field 'headerText'");
    target.headerText = (TextView) view;
  }

  public static void reset(com.jalverex.fever.ui.renderers.ActivityEventRenderer target) {
    target.eventDate = null;
    target.actionIcon = null;
    target.headerText = null;
  }
}
