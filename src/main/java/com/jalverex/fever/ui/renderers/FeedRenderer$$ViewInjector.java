/*
 * Finds the date text, action text and user header of a FeedRenderer row by layout id and stores
 * them, and reset clears them. headerView is kept as a plain View because FeedRenderer only uses
 * it for clicks and presenter binding.
 */
package com.jalverex.fever.ui.renderers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class FeedRenderer$$ViewInjector {
  public static void inject(Finder finder, final com.jalverex.fever.ui.renderers.FeedRenderer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feed_date, "field 'feedDate'");
    target.feedDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_secondary, "field 'action'");
    target.action = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_feed_user, "field 'headerView'");
    target.headerView = view;
  }

  public static void reset(com.jalverex.fever.ui.renderers.FeedRenderer target) {
    target.feedDate = null;
    target.action = null;
    target.headerView = null;
  }
}
