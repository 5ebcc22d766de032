/*
 * Looks up the three views that CodeController needs by their ids in the given source, stores them
 * in its fields, and attaches a listener built around the target to the primary button and to the
 * secondary text view. findRequiredView fails when a view is missing, and the description string
 * names the field in that failure. reset clears the same three fields.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class CodeController$$ViewInjector {
  public static void inject(Finder finder, final CodeController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_primary_action, "field 'btNext' and method 'onNextClicked'");
    target.btNext = (Button) view;
    view.setOnClickListener(
      new AttendeeRequestClickListener(target)
    );
    target.vCode = finder.findRequiredView(source, R.id.v_code_selector, "field 'vCode'");
    view = finder.findRequiredView(source, R.id.tv_secondary, "field 'tvCode' and method 'onCodeRequested'");
    target.tvCode = (TextView) view;
    view.setOnClickListener(
      new ClientRequestClickListener(target)
    );
  }

  public static void reset(CodeController target) {
    target.btNext = null;
    target.vCode = null;
    target.tvCode = null;
  }
}
