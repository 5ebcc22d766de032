/*
 * Finds TicketListController's ticket list, empty view and swipe-refresh layout by id in the given
 * source and stores them in its fields. ButterKnife's required lookup throws if any is missing,
 * and reset sets all three fields back to null.
 */
package com.jalverex.fever.ui.controllers.tickets;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TicketListController$$ViewInjector {
    public static void inject(Finder finder, final com.jalverex.fever.ui.controllers.tickets.TicketListController target, Object source) {
        target.lvTickets = (StickyListHeadersListView) finder.findRequiredView(source, R.id.lv_data, "field 'lvTickets'");
        target.emptyView = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
        // The cast throws ClassCastException if the view with this id is not a SwipeRefreshLayout.
        target.srlLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
    }

    public static void reset(com.jalverex.fever.ui.controllers.tickets.TicketListController target) {
        target.lvTickets = null;
        target.emptyView = null;
        target.srlLayout = null;
    }
}
