/*
 * Binds CalendarController's fields to views found by resource id in the given source, and routes
 * list item clicks to its onPlanClicked method. findRequiredView fails when a view is missing, so
 * all three ids must exist in the layout. reset clears the same three fields when the views are
 * released.
 */
package com.jalverex.fever.ui.controllers.calendar;

import android.view.View;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class CalendarController$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.controllers.calendar.CalendarController target, Object source) {
        target.srlLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
        target.emptyView = (android.view.View) finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
        View view;
        // The row view (p1) and adapter position (p2) are passed to onPlanClicked; the parent and
        // row id are dropped.
        view = finder.findRequiredView(source, R.id.lv_data, "field 'lvPlans' and method 'onPlanClicked'");
        target.lvPlans = (com.jalverex.fever.ui.components.ScrollAwareListView) view;
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            android.widget.AdapterView<?> p0,
                            android.view.View p1,
                            int p2,
                            long p3
                    ) {
                        target.onPlanClicked(p1, p2);
                    }
                });
    }

    /**
     * Only fields are cleared; the item click listener stays attached to the list view.
     */
    public static void reset(com.jalverex.fever.ui.controllers.calendar.CalendarController target) {
        target.srlLayout = null;
        target.emptyView = null;
        target.lvPlans = null;
    }
}
