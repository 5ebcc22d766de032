/*
 * Countdown display showing the days, hours, minutes and seconds left until an expiration time
 * string. The style attribute picks which of two layouts is inflated, and the four number views
 * are then looked up in it. setExpirationTime starts a self-reposting runnable that recomputes the
 * remaining time about once per second through a DateUtil from Koin. The chain stops itself once
 * the time has run out, leaving all four numbers at 0.
 */
package com.jalverex.fever.home.foryou.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalverex.fever.R;

import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

import app.date.DateUtil;

import app.context.StyleableIds;

public class GiveAwayTimerView extends LinearLayout {

    private String expirationTime;
    private TextView dayNumberView;
    private TextView hoursNumberView;
    private TextView minutesNumberView;
    private TextView secondsNumberView;
    private ImageView timerIcon;
    private Runnable tickRunnable;
    private int style;

    public GiveAwayTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiveAwayTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
        // Only styles 0 and 1 inflate a layout; without attrs the style stays 0.
        switch (style) {
            case 0:
                inflate(context, R.layout.view_giveaway_timer, this);
                break;
            case 1:
                inflate(context, R.layout.view_giveaway_timer_plan_detail, this);
                break;
        }
        setOrientation(LinearLayout.VERTICAL);

        dayNumberView = findViewById(R.id.tvGiveAwayDayNumber);
        hoursNumberView = findViewById(R.id.tvGiveAwayHoursNumber);
        minutesNumberView = findViewById(R.id.tvGiveAwayMinsNumber);
        secondsNumberView = findViewById(R.id.tvGiveAwaySecsNumber);
        timerIcon = findViewById(R.id.ivTimer);

        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run schedules the next one 1000 ms ahead, so the display refreshes about
                // once a second until the callback is removed.
                postDelayed(tickRunnable, 1000);
                updateCountdown();
            }
        };
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.giveAwayTimerAttrs,
                    defStyle, 0);
            // Reads index 0 of the styleable array, defaulting to 0 when the attribute is not set.
            style = a.getInt(0, 0);
            a.recycle();
        }
    }

    public void applyRedTint() {
        timerIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.red));
    }

    private void stopTicking() {
        if (tickRunnable != null) {
            removeCallbacks(tickRunnable);
        }
    }

    public void setExpirationTime(String expiration) {
        expirationTime = expiration;
        // Removing any pending tick first keeps a single chain running; without it each call would
        // add another repeating chain.
        stopTicking();
        post(tickRunnable);
    }

    private void resetNumbers() {
        dayNumberView.setText("0");
        hoursNumberView.setText("0");
        minutesNumberView.setText("0");
        secondsNumberView.setText("0");
    }

    private void updateCountdown() {
        // DateUtil is looked up on every tick. Example: 90,061,000 ms gives toDays 1, toHours 25 %
        // 24 = 1, toMinutes 1501 % 60 = 1 and toSeconds 90061 % 60 = 1, shown as 1 1 1 1.
        long ms =  ((DateUtil) KoinJavaComponent.get(DateUtil.class)).millisUntil(expirationTime);
        if (ms > 0) {
            dayNumberView.setText(String.valueOf(TimeUnit.MILLISECONDS.toDays(ms)));
            hoursNumberView.setText(String.valueOf(TimeUnit.MILLISECONDS.toHours(ms) % 24));
            minutesNumberView.setText(String.valueOf(TimeUnit.MILLISECONDS.toMinutes(ms) % 60));
            secondsNumberView.setText(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(ms) % 60));
        } else {
            // Removing the callbacks here still works when called from inside run, because run
            // reposts before this is called.
            stopTicking();
            resetNumbers();
        }
    }

}
