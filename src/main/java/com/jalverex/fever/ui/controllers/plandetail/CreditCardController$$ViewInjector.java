/*
 * Looks up the credit card form's six views, the number, month and year fields, the save checkbox
 * and label, and the primary button, by their ids in the given source. It stores each one cast to
 * its widget type in CreditCardController's fields. findRequiredView fails when a view is missing.
 * No listeners are attached here, because the controller wires them itself. reset sets all six
 * fields back to null.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class CreditCardController$$ViewInjector {
  public static void inject(Finder finder, CreditCardController target, Object source) {
    target.etCCNumber = (EditText) finder.findRequiredView(source, R.id.et_cc_number, "field 'etCCNumber'");
    target.etCCMonth = (EditText) finder.findRequiredView(source, R.id.et_cc_month, "field 'etCCMonth'");
    target.etCCYear = (EditText) finder.findRequiredView(source, R.id.et_cc_year, "field 'etCCYear'");
    target.cbSave = (CheckBox) finder.findRequiredView(source, R.id.cb_save, "field 'cbSave'");
    target.btNext = (Button) finder.findRequiredView(source, R.id.bt_primary_action, "field 'btNext'");
    target.tvSave = (TextView) finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
  }

  public static void reset(CreditCardController target) {
    target.etCCNumber = null;
    target.etCCMonth = null;
    target.etCCYear = null;
    target.cbSave = null;
    target.btNext = null;
    target.tvSave = null;
  }
}
