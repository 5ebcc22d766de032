package com.jalverex.fever.ui.presenters.calendar;

import android.widget.TextView;

import butterknife.ButterKnife$Finder;

import com.jalverex.fever.R;

/**
 * Binds and clears the {@code @InjectView} fields of {@code PlanEventTypePresenter}.
 */
public class PlanEventTypePresenter$$ViewInjector {
    /**
     * Looks up the required views inside the given source and assigns them to the target's fields.
     */
    public static void inject(ButterKnife$Finder finder, PlanEventTypePresenter target, Object view){
        // This view is not cast, since the field is a plain View. Both ids must exist in the
        // layout.
        target.rlTypeIndicator = finder.findRequiredView(view, R.id.rl_event_type_indicator, "field 'rlTypeIndicator'");
        target.tvTypeIndicator =(TextView) finder.findRequiredView(view, R.id.tv_event_type, "field 'tvTypeIndicator'");

    }

    /**
     * Clears the injected view fields of the target.
     */
    public static void reset(PlanEventTypePresenter target){
        // Fields stay null until the next inject, so the setters throw in between.
        target.rlTypeIndicator = null;
        target.tvTypeIndicator = null;

    }

}
