/*
 * Tooltip view that can be shown for a fixed time, shown only on its first request, or hidden once
 * marked dismissed, with the dismissed flag kept per ToolTipType in SessionPreferences. Showing
 * records a tooltip-view analytics event tagged with the type and a caller-supplied origin string.
 */
package com.jalverex.fever.home.foryou.ui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import kotlin.Lazy;

import analytics.AnalyticsTracker;

import app.tracking.events.TooltipView;

import org.koin.java.KoinJavaComponent;

import session.SessionPreferences;

import app.tracking.events.AnalyticsEvent;

import codedetail.TrackingValueHolder;

import org.jetbrains.annotations.NotNull;

public class ToolTipView extends TooltipView implements TrackingValueHolder {
    /**
     * Both dependencies are resolved through Koin on the first getValue call, not at construction.
     */
    private final Lazy<SessionPreferences> preferences = KoinJavaComponent.inject(SessionPreferences.class);
    private final Lazy<AnalyticsTracker> analytics = KoinJavaComponent.inject(AnalyticsTracker.class);

    public ToolTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each constant carries a key string that getKey returns.
     */
    public enum ToolTipType {
        FILTERS("IS_FILTERS_TOOLTIP_SHOWN"),
        PROFILE("IS_PROFILE_TOOLTIP_SHOWN"),
        COLLECTIONS("IS_COLLECTIONS_TOOLTIP_SHOWN"),
        SHARE("IS_SHARE_TOOLTIP_SHOWN"),
        PRE_PURCHASE_BUTTON("IS_PRE_PURCHASE_BUTTON_TOOLTIP_SHOWN"),
        URGENCY_VIEWERS_PLAN_DETAIL("URGENCY_VIEWERS_TOOLTIP_SHOWN");

        private final String mKey;

        ToolTipType(String key) {
            mKey = key;
        }

        public String getKey() {
            return mKey;
        }
    }

    public void hideTooltip(Context context, ToolTipType toolTipType) {
        // Skipping a view that is already gone avoids replaying the fade-out animation.
        if(preferences.getValue().isToolTipDismissed(toolTipType) && this.getVisibility() != GONE) {
            this.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
            this.setVisibility(GONE);

        }
    }

    public void showTimed(final Context context, ToolTipType toolTipType, String from) {
        analytics.getValue().trackAction(new AnalyticsEvent.TooltipView(toolTipType, from));
        this.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        this.setVisibility(VISIBLE);
        // Each call posts its own hide 4000 ms later on the main looper, independent of earlier
        // calls.
        Handler handler = new Handler(context.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                ToolTipView.this.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
                ToolTipView.this.setVisibility(GONE);
            }
        }, 4000L);
    }

    public void showTooltipOnce(Context context, ToolTipType toolTipType, String from) {
        // Reading the flag before setting it makes the first call see false and show the tooltip,
        // while every later call for the same type sees true and does nothing, not even tracking.
        boolean introDismissed = this.preferences.getValue().isToolTipDismissed(toolTipType);
        this.preferences.getValue().setToolTipDismissed(toolTipType, true);
        if(!introDismissed) {
            analytics.getValue().trackAction(new AnalyticsEvent.TooltipView(toolTipType, from));
            this.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
            this.setVisibility(VISIBLE);
        }

    }

    @Override
    public @NotNull String getTrackingValue() {
        return "tooltip";
    }
}
