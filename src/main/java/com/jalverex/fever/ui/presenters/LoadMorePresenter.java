package com.jalverex.fever.ui.presenters;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.TypefaceManager;

import javax.inject.Inject;

/**
 * Presenter controller for load more screens
 */
public class LoadMorePresenter {

    /**
     * A missing retry, spinner or content view makes binding fail, since all three are required.
     */
    @InjectView(R.id.bt_retry)
    TextView               btRetry;
    @InjectView(R.id.pb_spinner)
    View                   pbSpinner;
    @InjectView(R.id.rl_content)
    View                   rlContent;

    OnClickListener        retryListener;
    /**
     * Both animators are created in bindViews. Calling setContentVisible before bindViews throws
     * on null.
     */
    AnimatorSet            showSpinnerAnimator;
    AnimatorSet            showContentAnimator;

    final AnimationUtils   animationUtils;
    final TypefaceManager  typefaceManager;

    /**
     * Constructor
     * 
     * @param animationUtils
     * @param newTypefaceManager
     */
    @Inject
    public LoadMorePresenter(AnimationUtils animationUtils,
                             TypefaceManager newTypefaceManager) {
        this.animationUtils = animationUtils;
        typefaceManager = newTypefaceManager;
    }

    /**
     * Subclasses that override this must call it, or the animators and typeface are never set up.
     */
    public void bindViews(View rootView) {
        //Bind fields
        ButterKnife.inject(this, rootView);
        btRetry.setTypeface(typefaceManager.getPrimaryTypeface());

        //Create the animators
        showSpinnerAnimator = animationUtils.crossFade(rlContent, pbSpinner, 180);
        showSpinnerAnimator.addListener(new SpinnerAnimatorListener(this));

        showContentAnimator = animationUtils.crossFade(pbSpinner, rlContent, 180);
        showContentAnimator.addListener(new ContentAnimatorListener(this));
    }

    /**
     * Shows the spinner and notifies the retry listener
     * 
     * @param view
     */
    @OnClick(R.id.bt_retry)
    final void onRetryClicked(View view) {
        // The spinner is shown before the listener runs, so a listener that loads synchronously
        // can still switch back to content.
        setContentVisible(false);
        if (retryListener != null) {
            retryListener.onClick(view);
        }
    }

    /**
     * Allow to change between spinner and content being shown
     * 
     * @param showingContent
     */
    public void setContentVisible(boolean showingContent) {
        // Exactly one animator is started and the opposite one is cancelled, so the two
        // cross-fades never run at once.
        final AnimatorSet startAnimator = showingContent ? showContentAnimator : showSpinnerAnimator;
        final AnimatorSet cancelAnimator = showingContent ? showSpinnerAnimator : showContentAnimator;

        if (cancelAnimator.isRunning()) {
            cancelAnimator.cancel();
        }

        // Skipping a start while the animator is already running avoids restarting the fade on
        // repeated calls.
        if (!startAnimator.isRunning()) {
            startAnimator.start();
        }
    }

    /**
     * Allow to set the retry button text
     * 
     * @param text
     */
    public final void setRetryText(String text) {
        btRetry.setText(text);
    }

    /**
     * Allow to set the retry button click listener
     * 
     * @param listener
     */
    public final void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * Allow to reset content state
     */
    public final void resetContentState() {
        // Puts the views in the starting state for the spinner fade: content gone and spinner
        // fully transparent.
        rlContent.setVisibility(View.GONE);
        pbSpinner.setAlpha(0.0f);
    }

    /**
     * Allow to change the retry visibility
     */
    public final void setRetryVisibility(int visibility) {
        btRetry.setVisibility(visibility);
    }

    /**
     * Allow to set the share event icon
     */
    public final void setRetryIcon() {
        // Puts the drawable at the start side only, with its own bounds. This replaces any earlier
        // compound drawables.
        btRetry.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share_event_grey_selector, 0, 0, 0);
    }

    /**
     * Allow to set the retry button clickable or not.
     * 
     * @param isClickable
     */
    public final void setRetryEnabled(boolean isClickable) {
        btRetry.setEnabled(isClickable);
    }
}
