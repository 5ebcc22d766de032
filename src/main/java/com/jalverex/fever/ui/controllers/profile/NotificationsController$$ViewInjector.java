/*
 * Binds the three view fields of NotificationsController by id through the ButterKnife Finder,
 * which fails when a required view is missing and names the field in its message; reset clears
 * those fields again.
 */
package com.jalverex.fever.ui.controllers.profile;

import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NotificationsController$$ViewInjector {
    public static void inject(Finder finder, NotificationsController target, Object source) {
        target.slhlvNotifications = (StickyListHeadersListView) finder.findRequiredView(source, R.id.lv_data, "field 'slhlvNotifications'");
        target.emptyView = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
        target.srlLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
    }

    /**
     * Nulls the bound views so the controller holds no views after its layout is gone.
     */
    public static void reset(NotificationsController target) {
        target.slhlvNotifications = null;
        target.emptyView = null;
        target.srlLayout = null;
    }
}
