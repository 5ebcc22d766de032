/*
 * First runs the LoadMorePresenter binder for the inherited spinner, retry button and content
 * fields. It then finds the required title and message TextViews. reset clears both layers in the
 * same order.
 */
package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class EmptyViewPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.EmptyViewPresenter target, Object source) {
    com.jalverex.fever.ui.presenters.LoadMorePresenter$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (TextView) view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.EmptyViewPresenter target) {
    com.jalverex.fever.ui.presenters.LoadMorePresenter$$ViewInjector.reset(target);
    target.tvTitle = null;
    target.tvMessage = null;
  }
}
