package com.jalverex.fever.ui.presenters.giveaway;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.utils.AnimationUtils;
import com.g.b.be;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

/**
 * This class represents the presenter that draws and manages the user interface elements in the header of the giveaway module
 */
public class GiveawayHeaderPresenter {

    /**
     * Starts true so that the first setCountdownOpen(true) changes nothing and only a switch to
     * closed triggers the fade.
     */
    private boolean countdownOpen;
    /**
     * Starts as GONE so the first showHeader() always runs the fade-in; after that further calls
     * do nothing.
     */
    int headerVisibility;
    final int shortAnimTime;
    /**
     * Built at field initialisation, before the constructor body runs, so it holds this presenter
     * before the other fields are assigned.
     */
    be picassoTarget = new PicassoTarget(this);
    final Resources resources;
    final Picasso picasso;
    final AnimationUtils animationUtils;
    final LoadMorePresenter loadMorePresenter;

    @InjectViews({ R.id.tv_countdown_days,
                   R.id.tv_countdown_hours,
                   R.id.tv_countdown_minutes,
                   R.id.tv_countdown_seconds })
    List<TextView> tvCountdownItems;
    @InjectView(R.id.tv_chances_count)
    TextView tvChancesCount;
    @InjectView(R.id.tv_giveaway_event)
    TextView tvGiveawayEvent;
    @InjectView(R.id.v_giveaway_header)
    View vGiveawayHeader;
    @InjectView(R.id.ll_giveaway_countdown)
    View vCountdown;
    @InjectView(R.id.iv_background)
    ImageView ivBlurBackground;
    @InjectView(R.id.ts_closes_caption_switcher)
    TextSwitcher tsCloseState;
    @InjectView(R.id.pb_spinner_header)
    View pbSpinner;
    @InjectView(R.id.bt_next)
    View vCallToAction;
    /**
     * Constructs a giveaway header presenter where the views will be initialized in the bind method
     * @param resources for accessing to resources
     * @param picasso to load images
     * @param animationUtils to animate changes between contents
     * @param loadMorePresenter for managing the next button
     */
    @Inject
    public GiveawayHeaderPresenter(final Resources resources, final Picasso picasso,
                                   AnimationUtils animationUtils, LoadMorePresenter loadMorePresenter) {
        this.resources = resources;
        this.picasso = picasso;
        this.animationUtils = animationUtils;
        this.loadMorePresenter = loadMorePresenter;

        // The platform's short animation duration in milliseconds, shared by every fade in this
        // header.
        shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime);
        headerVisibility = View.GONE;
        countdownOpen = true;
    }

    /**
     * Provide the View that will be finally drawn by the presenter
     * @param view root of the hierarchy of items that will be drawn
     */
    public final void bind(View view) {
        // Must run before any setter: every view field stays null until this injection fills it.
        ButterKnife.inject(this, view);
        // The load-more presenter drives views inside the header, so it is bound to that subtree
        // rather than to the whole root.
        loadMorePresenter.bindViews(ButterKnife.findById(view, R.id.v_giveaway_header));
        loadMorePresenter.setContentVisible(true);
    }

    /**
     * Set the countdown value to be displayed in the countdown view
     * @param days for the countdown
     * @param hours for the countdown
     * @param minutes for the countdown
     * @param seconds for the countdown
     */
    public final void setCountdown(int days, int hours, int minutes, int seconds) {
        // The list order is days, hours, minutes, seconds, as declared in the annotation. "%02d"
        // pads to two digits, so 5 shows as "05", while 123 stays "123".
        tvCountdownItems.get(0).setText(String.format("%02d", days));
        tvCountdownItems.get(1).setText(String.format("%02d", hours));
        tvCountdownItems.get(2).setText(String.format("%02d", minutes));
        tvCountdownItems.get(3).setText(String.format("%02d", seconds));
    }

    /**
     * Set the chances text label that describes the number of chances that you have for winning the plan
     * @param plan to win
     * @param chances to win the plan
     */
    public final void setPlan(Plan plan, int chances) {
        // The plural is picked by chances, and the plan title fills the placeholder; a chances of
        // 1 and of 3 can select different strings.
        tvGiveawayEvent.setText(String.format(resources.getQuantityString(R.plurals.giveaway_chances_text,
                chances), plan.getTitle()));
        tvChancesCount.setText(String.valueOf(chances));

        // Load background picture
        picasso.load(plan.getBackgroundPictures().get(0)).into(ivBlurBackground);

        // Fit picture into picture view
        picasso.load(plan.getPictures().get(0)).a(R.drawable.picture_placeholder_dark).a(picassoTarget);
    }

    /**
     * Only switches the text when it differs from what is on screen, so repeated calls do not
     * replay the switcher's transition.
     */
    private void setCloseStateText(int stringRes) {
        String text = resources.getString(stringRes);
        if (!text.equals(((TextView) tsCloseState.getChildAt(tsCloseState.getDisplayedChild())).getText())) {
            tsCloseState.setText(text);
        }
    }

    /**
     * Control the loading view
     * @param hidden true hides the load more content, false shows it
     */
    public final void setLoadMorePaused(boolean hidden) {
        if (hidden) {
            loadMorePresenter.setContentVisible(false);
        } else {
            loadMorePresenter.setContentVisible(true);
        }
    }

    /**
     * Fade the countdown and the call to action depending on whether the giveaway is open
     * @param isOpen flag to indicate the giveaway countdown state
     */
    public final void setCountdownOpen(boolean isOpen) {
        // Does nothing when the state is unchanged, so calling it every countdown tick does not
        // restart animations.
        if (countdownOpen != isOpen) {
            countdownOpen = isOpen;
            if (isOpen) {
                // Reopening restores full opacity and re-enables the call-to-action button.
                Animator fadeIn = animationUtils.alphaAnimator(vCountdown, 1.0f, shortAnimTime);
                fadeIn.start();
                setCloseStateText(R.string.giveaway_countdown_closes_in);
                loadMorePresenter.setRetryEnabled(true);
                vCallToAction.setAlpha(1.0f);
            } else {
                // Closed state dims the countdown and button to 30% opacity and disables retry so
                // the button cannot be used.
                Animator fadeOut = animationUtils.alphaAnimator(vCountdown, 0.3f, shortAnimTime);
                fadeOut.start();
                setCloseStateText(R.string.giveaway_countdown_closed);
                loadMorePresenter.setRetryEnabled(false);
                vCallToAction.setAlpha(0.3f);
            }
        }
    }

    /**
     * Show the header
     */
    public final void showHeader() {
        // The header fades in while the spinner fades out, both over the same duration; a second
        // call is ignored.
        if (headerVisibility != View.VISIBLE) {
            AnimatorSet fadeIn = new AnimatorSet();
            Animator giveawayHeaderAnimator = animationUtils.alphaAnimator(vGiveawayHeader, 1.0f, shortAnimTime);
            Animator progressAnimator = animationUtils.alphaAnimator(pbSpinner, 0.0f, shortAnimTime);
            fadeIn.playTogether(giveawayHeaderAnimator, progressAnimator);
            fadeIn.start();
            headerVisibility = View.VISIBLE;
        }
    }

    /**
     * Set the call to action text and the callback when the view is touched
     * @param text to show in the button
     * @param clickListener to notify when the call to action has been touched
     */
    public final void setCallToAction(String text, View.OnClickListener clickListener) {
        // The call-to-action button is the load-more retry button, so its click and label go
        // through that presenter.
        loadMorePresenter.setRetryListener(clickListener);
        loadMorePresenter.setRetryText(text);
    }
}
