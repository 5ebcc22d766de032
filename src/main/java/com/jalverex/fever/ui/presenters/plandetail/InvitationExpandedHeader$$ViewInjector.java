/*
 * Injects the close button of the expanded invitation header from the source view by id, and reset
 * sets it back to null so the header no longer references the view.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class InvitationExpandedHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.InvitationExpandedHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'closeButton'");
    target.closeButton = view;
  }

  public static void reset(com.jalverex.fever.ui.presenters.plandetail.InvitationExpandedHeader target) {
    target.closeButton = null;
  }
}
