/*
 * Extends the plan row with a location line and an already-started badge. initViews shows or hides
 * the location according to abTest.isPlanLocationEnabled(). bind sends plans to bindLocation,
 * which lets PlanRenderer bind the row first, then adds the first metro station name and may
 * replace the plan status.
 */
package com.jalverex.fever.ui.renderers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.f.a.d.b_2;
import com.jalverex.fever.R;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.ui.presenters.calendar.CalendarPlanPresenter;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.TimeProvider;
import com.g.b.ag;

public class PlanLocationRenderer extends PlanRenderer {

    @InjectView(R.id.tv_event_location)
    TextView location;


    final ABTestTrunk abTest;

    public PlanLocationRenderer(int layout, b_2 adapter, TimeProvider tp,
                                ag imageLoader, AppUtils appUtils,
                                CalendarPlanPresenter calendarPlanPresenter, FLog log,
                                ABTestTrunk abTest) {

        super(layout, adapter, tp, imageLoader, appUtils, calendarPlanPresenter, log);
        this.abTest = abTest;
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        // ButterKnife picks PlanLocationRenderer$$ViewInjector, which binds the PlanRenderer
        // fields again before it binds location.
        ButterKnife.inject(this, parent);

        if (abTest.isPlanLocationEnabled()) {
            location.setVisibility(View.VISIBLE);
        } else {
            location.setVisibility(View.GONE);
        }

        // Index 0 is the start-side compound drawable, and alpha 192 of 255 gives about 75%
        // opacity. The layout must set that drawable, or this line throws.
        location.getCompoundDrawables()[0].setAlpha(192);
    }

    @Override
    public void bind(Context context, Object data, int position, boolean first, boolean last) {
        Plan plan = (Plan) data;
        bindLocation(context, plan, position, first, last);
    }

    @Override
    public void bindLocation(Context context, Plan data, int position, boolean first, boolean last) {

        super.bindLocation(context, data, position, first, last);

        // Only a non-empty station list changes the text. For example, place "Hall" with first
        // station "Sol" gives "Hall, Sol"; otherwise location keeps its previous text.
        if (data.getPlace().getMetroStations() != null && !data.getPlace().getMetroStations().isEmpty()) {
            location.setText(String.format("%s, %s", data.getPlace().getName(), data.getPlace().getMetroStations().get(0).getName()));
        }

        // Both dates are scaled to milliseconds and compared with the device clock, with both ends
        // inclusive.
        boolean alreadyStarted = System.currentTimeMillis() >= data.getStartDate() * 1000L && System.currentTimeMillis() <= data.getEndDate() * 1000L;

        // This branch only sets the badge. Sold-out or not-yet-started plans keep whatever status
        // PlanRenderer gave them.
        if(alreadyStarted && !data.isSoldOut()) {
            planStatus.setVisibility(View.VISIBLE);
            planStatus.setBackgroundResource(R.drawable.plan_already_started_background);
            planStatus.setText(R.string.calendar_already_started);
        }
    }
}
