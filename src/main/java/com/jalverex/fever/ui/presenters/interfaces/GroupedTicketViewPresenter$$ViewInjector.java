/*
 * Assigns the four TextView fields of GroupedTicketViewPresenter by id from the source hierarchy,
 * and reset nulls the same four.
 */
package com.jalverex.fever.ui.presenters.interfaces;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

@SuppressWarnings("unchecked")
public class GroupedTicketViewPresenter$$ViewInjector {
    public static void inject(Finder finder, final GroupedTicketViewPresenter target, Object source) {
        target.tvDate = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
        target.tvTicketNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_ticket_number, "field 'tvTicketNumber'");
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The tvLocation field is bound to the tv_address id. bindTicket fills it with the plan's
        // place address.
        target.tvLocation = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_address, "field 'tvLocation'");
    }

    public static void reset(GroupedTicketViewPresenter target) {
        target.tvDate = null;
        target.tvTicketNumber = null;
        target.tvTitle = null;
        target.tvLocation = null;
    }
}
