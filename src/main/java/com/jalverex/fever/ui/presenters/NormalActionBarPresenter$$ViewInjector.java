/*
 * Binds the drawer indicator, app icon, title and actions container of a NormalActionBarPresenter
 * from a source view, all as required lookups, and nulls them on reset.
 */
package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class NormalActionBarPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.NormalActionBarPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_drawer_indicator, "field 'ivDrawerIndicator'");
    target.ivDrawerIndicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_app_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // llActions must exist because bindViews clears it right after injection, and addAction counts
    // its children to decide when to swap in the overflow item.
    view = finder.findRequiredView(source, R.id.ll_actions, "field 'llActions'");
    target.llActions = (LinearLayout) view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.NormalActionBarPresenter target) {
    target.ivDrawerIndicator = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.llActions = null;
  }
}
