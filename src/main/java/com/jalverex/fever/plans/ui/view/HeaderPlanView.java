/*
 * Header for a plan showing its title, category and two state rows, plus a round video image that
 * opens the video player. Where a tap goes depends on the hosting activity. Inside plan detail it
 * logs a click with the plan-detail source and opens the video directly. Anywhere else it logs the
 * for-you source and starts plan detail with the video above it, so leaving the video lands on the
 * plan's detail screen.
 */
package com.jalverex.fever.plans.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverex.fever.R;
import component.AppComponent;
import com.jalverex.fever.analytics.event.PlanClickedEvent;
import com.jalverex.fever.analytics.model.TrackingInfo;
import com.jalverex.fever.util.ActivityResolver;
import com.jalverex.fever.util.EventSource;
import com.jalverex.fever.home.foryou.model.Plan2;
import com.jalverex.fever.plans.ui.activity.PlanDetailActivity;
import com.jalverex.fever.plans.ui.activity.YoutubeActivity;

public class HeaderPlanView extends LinearLayout {

    private final TextView categoryText;
    private final ImageView circleVideoImage;
    private final HeaderStateView containerState;
    private final HeaderStateView customContainerState;
    private final TextView titleText;

    public HeaderPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view itself, and the orientation is set to vertical.
     */
    public HeaderPlanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_header_plan, this);
        setOrientation(LinearLayout.VERTICAL);
        categoryText = findViewById(R.id.tvPlanCategory);
        circleVideoImage = findViewById(R.id.ivCircleVideo);
        containerState = findViewById(R.id.hsContainer);
        customContainerState = findViewById(R.id.hsCustomContainer);
        titleText = findViewById(R.id.tvPlanTitle);
    }

    /**
     * Each call replaces the video tap handler; the handler captures this plan and position for
     * tracking and for the intent extras.
     */
    public void bind(Plan2 plan2, int position) {
        titleText.setText(plan2.getTitle());
        containerState.showState(plan2);
        customContainerState.showCustomState(plan2);
        categoryText.setText(plan2.getCategory());
        circleVideoImage.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The hosting activity is found from the view's context, and its type
                        // decides the branch below.
                        Activity activity = ActivityResolver.getInstance().getActivity(view.getContext());
                        if (activity instanceof PlanDetailActivity) {
                            AppComponent.getInstance().analyticsTracker().track(new PlanClickedEvent(plan2,
                                    new TrackingInfo(EventSource.SOURCE_PLAN_DETAIL.getValue(), position)));
                            YoutubeActivity.start(activity, plan2);
                        } else {
                            AppComponent.getInstance().analyticsTracker().track(new PlanClickedEvent(plan2,
                                    new TrackingInfo(EventSource.SOURCE_FOR_YOU.getValue(), position)));
                            // The detail intent carries the plan, its position and a TrackingInfo
                            // built with that position.
                            Intent intent = new Intent(activity, PlanDetailActivity.class);
                            intent.putExtra("extra_plan", plan2);
                            intent.putExtra("extra_position_in_calendar", position);
                            intent.putExtra("extra_tracking_info", new TrackingInfo("", position));
                            // Both screens start in one call; the video intent is last, so it sits
                            // on top of plan detail.
                            activity.startActivities(new Intent[]{intent, YoutubeActivity.createIntent(activity, plan2)});
                        }
                    }
                }
        );
    }

    /**
     * Lets the caller show or hide the video button with a View visibility constant.
     */
    public void setCircleVideoVisibility(int visibility) {
        this.circleVideoImage.setVisibility(visibility);
    }
}
