/*
 * Fills the four view fields of a CenteredActionBarPresenter from a source view and nulls them on
 * reset. Every lookup is required, so a layout missing any of these ids fails at inject time
 * instead of leaving a field null.
 */
package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class CenteredActionBarPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.CenteredActionBarPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_primary, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_action, "field 'btAction'");
    target.btAction = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_action, "field 'ivAction'");
    target.ivAction = (ImageView) view;
  }

  /**
   * After reset, the presenter's setters and bindViews steps would hit null fields until inject
   * runs again.
   */
  public static void reset(com.jalverex.fever.ui.presenters.CenteredActionBarPresenter target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.btAction = null;
    target.ivAction = null;
  }
}
