/*
 * Fills ListedUserViewPresenter's number field from R.id.tv_number when ButterKnife.inject runs,
 * and fails with the field description if the id is missing; reset sets the field back to null.
 */
package com.jalverex.fever.ui.presenters.users;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class ListedUserViewPresenter$$ViewInjector {
  public static void inject(Finder finder, ListedUserViewPresenter target, Object source) {
    target.number = (TextView) finder.findRequiredView(source, R.id.tv_number, "field 'number'");
  }

  public static void reset(ListedUserViewPresenter target) {
    target.number = null;
  }
}
