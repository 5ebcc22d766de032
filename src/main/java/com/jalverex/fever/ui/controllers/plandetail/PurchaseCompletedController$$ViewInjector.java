/*
 * Binds the views of a purchase-completed layout to the fields of a PurchaseCompletedController
 * and clears them again. inject looks up each view by id in source through the ButterKnife finder
 * and casts it to the field's type, which makes the controller's view fields usable; reset sets
 * every field that inject filled back to null.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class PurchaseCompletedController$$ViewInjector {
  public static void inject(Finder finder, final PurchaseCompletedController target, Object source) {
    target.rlContainer = (View) finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.ticketView = (View) finder.findRequiredView(source, R.id.rl_ticket, "field 'ticketView'");
    target.tvInfo = (TextView) finder.findRequiredView(source, R.id.tv_additional_info, "field 'tvInfo'");
    target.ivClose = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.emptyView = (View) finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
    View view;
    // The share icon is stored in its field and also given a ShareClickListener, so it is the only
    // view this class wires to a click handler.
    view = (View) finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onShared'");
    target.ivShare = view;
    view.setOnClickListener(new ShareClickListener(target));
  }

  public static void reset(PurchaseCompletedController target) {
    target.rlContainer = null;
    target.ticketView = null;
    target.tvInfo = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.emptyView = null;
    target.ivShare = null;
  }
}
