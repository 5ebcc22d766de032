/*
 * Binds the ticket selector's container and primary button to a TicketSelectorController and
 * attaches a NextClickListener to the button; reset sets both fields back to null.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class TicketSelectorController$$ViewInjector {
  public static void inject(Finder finder, final TicketSelectorController target, Object source) {
    target.vSelector = (View) finder.findRequiredView(source, R.id.v_ticket_selector, "field 'vSelector'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_primary_action, "field 'btNext' and method 'onTicketSelected'");
    // The primary action view is cast to Button here; findRequiredView fails if the id is not
    // found in source.
    target.btNext = (Button) view;
    view.setOnClickListener(new NextClickListener(target));
  }

  public static void reset(TicketSelectorController target) {
    target.vSelector = null;
    target.btNext = null;
  }
}
