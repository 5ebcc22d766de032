/*
 * Binds the spinner, retry button and content views of a LoadMorePresenter and routes retry button
 * clicks to onRetryClicked. reset clears the three fields.
 */
package com.jalverex.fever.ui.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class LoadMorePresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.LoadMorePresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_spinner, "field 'pbSpinner'");
    target.pbSpinner = view;
    view = finder.findRequiredView(source, R.id.bt_retry, "field 'btRetry' and method 'onRetryClicked'");
    target.btRetry = (TextView) view;
    // A debouncing listener forwards clicks to onRetryClicked, which switches to the spinner and
    // then calls any retry listener set on the presenter.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRetryClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.LoadMorePresenter target) {
    target.pbSpinner = null;
    target.btRetry = null;
    target.rlContent = null;
  }
}
