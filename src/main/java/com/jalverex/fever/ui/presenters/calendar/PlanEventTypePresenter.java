/*
 * Abstract base for calendar plan presenters that show an event-type indicator, made of a
 * container view and a text label. bindView fills both fields, after which subclasses style the
 * indicator through the protected final setters. The resources are kept in a field.
 */
package com.jalverex.fever.ui.presenters.calendar;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;

public abstract class PlanEventTypePresenter implements CalendarPlanPresenter {

    final Resources resources;
    @InjectView(R.id.rl_event_type_indicator)
    View rlTypeIndicator;
    @InjectView(R.id.tv_event_type)
    TextView tvTypeIndicator;


    public PlanEventTypePresenter(Resources resources) {
        this.resources = resources;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.inject(this, view);
    }

    protected final void setIndicatorVisibility(int visibility) {
        rlTypeIndicator.setVisibility(visibility);
    }

    protected final void setTextColor(int color) {
        tvTypeIndicator.setTextColor(color);
    }

    protected final void setShadowColor(int shadowColor) {
        // Draws a shadow with radius 1, offset 2 pixels straight down.
        tvTypeIndicator.setShadowLayer(1, 0, 2, shadowColor);
    }

    protected final void setText(String indicatorText) {
        tvTypeIndicator.setText(indicatorText);
    }
}
