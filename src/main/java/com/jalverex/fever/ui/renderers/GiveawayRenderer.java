/*
 * Renders a giveaway row. The plan content goes to a CalendarRenderer, the plan image goes into
 * the background view, and a CountdownTimer runs toward the plan's countdown date. initViews must
 * run before bind, because it injects the views, registers this renderer as the timer's listener
 * and builds the placeholder that bind uses. The timer then calls updateCountdown, showCountdown
 * and hideCountdown. pauseCountdown and resumeCountdown toggle a shared flag, so a later bind does
 * not restart a paused timer.
 */
package com.jalverex.fever.ui.renderers;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.f.a.d.b_2;
import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.plan.GiveawayItem;
import com.jalverex.fever.ui.components.ResizableImageView;
import com.jalverex.fever.ui.transform.ColorPlaceholder;
import com.jalverex.fever.ui.presenters.calendar.CalendarPresenter;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.timer.CountdownListener;
import com.jalverex.fever.utils.timer.CountdownTimer;
import com.g.b.ag;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GiveawayRenderer extends ItemRenderer implements CountdownListener {

    final CalendarRenderer calendarRenderer;
    final CountdownTimer countdownTimer;
    final CalendarPresenter calendarPresenter;
    final AnimationUtils animationUtils;
    final ag imageLoader;
    final Resources resources;

    @InjectView(R.id.ll_giveaway_countdown)
    View vCountdown;

    @InjectView(R.id.iv_background)
    ResizableImageView background;

    @InjectViews({
            R.id.tv_countdown_days,
            R.id.tv_countdown_hours,
            R.id.tv_countdown_minutes,
            R.id.tv_countdown_seconds,
    })
    List<TextView> countdownItems;

    /**
     * Starts true, so a new renderer counts down on its first bind. It is false only after
     * pauseCountdown, and bind starts the timer only while it is true.
     */
    final AtomicBoolean timerRunning;

    private ColorPlaceholder placeholder;

    protected GiveawayRenderer(int layout, b_2 adapter ,CalendarRenderer plan, CountdownTimer timer, CalendarPresenter planPresenter, AnimationUtils animationUtils, ag imageLoader, Resources resources) {
        super(layout, adapter);
        calendarRenderer = plan;
        countdownTimer = timer;
        calendarPresenter = planPresenter;
        this.animationUtils = animationUtils;
        this.imageLoader = imageLoader;
        this.resources = resources;
        timerRunning = new AtomicBoolean(true);
    }

    @Override
    public void initViews(View parent) {
        ButterKnife.inject(this, parent);
        calendarRenderer.injectViews(parent);
        countdownTimer.setListener(this);

        // Built once here and reused on every bind, so bind depends on initViews having run.
        placeholder = new ColorPlaceholder(resources.getColor(R.color.black_50));
    }

    @Override
    public void bind(Context context, Object data, int position, boolean first, boolean last) {
        GiveawayItem giveawayItem = (GiveawayItem) data;

        calendarRenderer.renderPlan(context, giveawayItem.getPlan(), position, first, last);

        imageLoader.a(giveawayItem.getPlan().getImageUrl())
                .a(R.color.grey_secondary_midnight)
                .a()
                .a(placeholder)
                .a(background)
        ;

        // The date is scaled by 1000 to get the end time in milliseconds. The L suffix keeps the
        // product in long arithmetic, so 1,500,000,000 gives 1,500,000,000,000 rather than
        // overflowing int.
        countdownTimer.setEndTime(giveawayItem.getPlan().getCountdownDate() * 1000L);
        // The end time is updated even while paused, so a later resumeCountdown counts toward the
        // most recently bound plan.
        if (timerRunning.get()) {
            countdownTimer.start();
        }
    }

    @Override
    public void onItemClick(View v, Object data) {
        GiveawayItem giveawayItem = (GiveawayItem) data;

        giveawayItem.getPlan();
        calendarRenderer.setupAttendees();
    }

    public void stopTimer() {
        countdownTimer.stop();
    }

    /**
     * The flag is cleared before stopping, so a bind that arrives afterwards will not start the
     * timer again.
     */
    public void pauseCountdown() {
        timerRunning.set(false);
        countdownTimer.stop();
    }

    /**
     * Sets the flag and starts at once, counting toward whatever end time the last bind set.
     */
    public void resumeCountdown() {
        timerRunning.set(true);
        countdownTimer.start();
    }

    //region Countdown
    @Override
    public void updateCountdown(int days, int hours, int minutes, int seconds) {
        // %02d pads each value to two digits, so 5 days shows as 05; a value of 100 or more shows
        // in full.
        countdownItems.get(0).setText(String.format("%02d", days));
        countdownItems.get(1).setText(String.format("%02d", hours));
        countdownItems.get(2).setText(String.format("%02d", minutes));
        countdownItems.get(3).setText(String.format("%02d", seconds));
    }

    @Override
    public void showCountdown() {
        // Fades the countdown block over 200 ms and the calendar presenter's views to full
        // opacity, both in parallel.
        AnimatorSet showCountDownSet = new AnimatorSet();
        showCountDownSet.playTogether(
                animationUtils.alphaAnimator(vCountdown, 1f, 200),
                calendarPresenter.alphaAnimator(1f));
        showCountDownSet.start();
    }

    @Override
    public void hideCountdown() {
        // Dims both to 0.3 instead of hiding them, so they stay on screen at reduced opacity.
        AnimatorSet hideCountDownSet = new AnimatorSet();
        hideCountDownSet.playTogether(
                animationUtils.alphaAnimator(vCountdown, .3f, 200),
                calendarPresenter.alphaAnimator(.3f));
        hideCountDownSet.start();
    }
    //endregion
}
