/*
 * Fills the code selector's container field and its four digit pickers from the source view, and
 * reset clears both.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class CodeSelectorPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.CodeSelectorPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = view;
    // List order sets digit order: getCode reads index 0, np_thou, as the first character and
    // index 3, np_unit, as the last.
    target.digitPickers = ButterKnife.Finder.listOf(
        (NumberPicker) finder.findRequiredView(source, R.id.np_thou, "digits"),
        (NumberPicker) finder.findRequiredView(source, R.id.np_cent, "digits"),
        (NumberPicker) finder.findRequiredView(source, R.id.np_dec, "digits"),
        (NumberPicker) finder.findRequiredView(source, R.id.np_unit, "digits")
    );
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.CodeSelectorPresenter target) {
    target.llContainer = null;
    target.digitPickers = null;
  }
}
