/*
 * Shows one of four bars (normal, search, standalone, or an empty placeholder for full screen) and
 * animates between them as the screen mode changes. bindView must run first: it injects the four
 * views and hides them all. switchMode rebuilds animators for the current and target modes, plays
 * the old bar's hide animator together with the new bar's show animator, records the new mode and
 * returns the new bar's view. The only state shared across calls is the mode field, which starts
 * at FULL_SCREEN_MODE.
 */
package com.jalverex.fever.ui.controllers.mainactivity;

import static android.view.View.GONE;
import static com.jalverex.fever.ui.activities.ScreenMode.FULL_SCREEN_MODE;
import static com.jalverex.fever.ui.activities.ScreenMode.NORMAL_MODE;
import static com.jalverex.fever.ui.activities.ScreenMode.SEARCH_MODE;
import static com.jalverex.fever.ui.activities.ScreenMode.STANDALONE_MODE;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.actionbar.ScreenModeController;
import com.jalverex.fever.ui.controllers.actionbar.ToolbarController;
import com.jalverex.fever.utils.AnimationUtils;

/**
 * Controller to deal with all Fever's action bar changes
 */
public class ActionBarController implements ScreenModeController {
    final AnimationUtils animationUtils;
    /**
     * Bar height in pixels, held as a float so -barHeight can be passed directly as a translation
     * target that places a bar one full height above its resting position.
     */
    final float barHeight;
    final ToolbarController callbacks;
    @InjectView(R.id.v_normal_bar) View vNormalActionBar;
    @InjectView(R.id.v_search_bar) View vSearchActionBar;
    @InjectView(R.id.v_standalone_bar) View vStandaloneBar;
    @InjectView(R.id.ll_placeholder) View vNoBar;
    /**
     * The mode currently shown. switchMode reads it to choose which hide animator to pair with the
     * new show animator, then overwrites it.
     */
    ScreenMode mode = FULL_SCREEN_MODE;
    /**
     * Rebuilt by prepareAnimations on each switch. Only the fields of the old and new modes are
     * refreshed per call, and each field holds just the latest animator.
     */
    Animator normalShowAnimator;
    Animator normalHideAnimator;
    Animator searchShowAnimator;
    Animator searchHideAnimator;
    Animator normalFadeAnimator;
    Animator standaloneShowAnimator;
    Animator standaloneHideAnimator;
    Animator normalSlideAnimator;
    Animator standaloneFadeAnimator;
    Animator standaloneSlideAnimator;
    Animator fullScreenShowAnimator;
    Animator fullScreenHideAnimator;

    /**
     * Creates the action bar controller
     *
     * @param animationUtils {@link AnimationUtils}
     * @param resources {@link android.content.res.Resources Android resources}
     * @param callbacks {@link ToolbarController} callback
     */
    public ActionBarController(AnimationUtils animationUtils, Resources resources, ToolbarController callbacks){
        super();
        this.animationUtils = animationUtils;
        this.callbacks = callbacks;
        this.barHeight = resources.getDimensionPixelSize(R.dimen.fever_action_bar_height);
    }

    @Override
    public void bindView(View rootView) {
        ButterKnife.inject(this, rootView);
        vNormalActionBar.setVisibility(GONE);
        vSearchActionBar.setVisibility(GONE);
        // Besides hiding the search bar, this moves it up by one bar height. searchShowAnimator
        // targets a translation of 0, so it starts from this offset.
        vSearchActionBar.setTranslationY(-barHeight);
        vStandaloneBar.setVisibility(GONE);
        vNoBar.setVisibility(GONE);
    }

    /**
     * Changes only the recorded mode; no view is hidden or moved. The next switchMode therefore
     * picks its animators as if leaving full screen.
     */
    @Override
    public void resetMode() {
        this.mode = FULL_SCREEN_MODE;
    }

    @OnClick(R.id.iv_clickable_area)
    public void onIconClick(){
        // The home icon action fires only when the back stack count is zero; with any entry on the
        // stack, a tap does nothing here.
        if (callbacks.getBackStackCount() == 0) {
            callbacks.onHomeIconClick();
        }
    }

    /**
     * Creates new animators for one mode and replaces that mode's fields. For normal and
     * standalone, the 1.0 animator and the translate-to-0 animator share one show listener, and
     * the 0.0 and -barHeight animators share one hide listener.
     */
    private void prepareAnimations(ScreenMode newMode) {
        switch (newMode) {
            case NORMAL_MODE: {
                NormalShowListener showListener = new NormalShowListener(this);
                NormalHideListener hideListener = new NormalHideListener(this);
                normalShowAnimator = this.animationUtils.animate(vNormalActionBar, 1.0f, 240L);
                normalShowAnimator.addListener(showListener);
                normalHideAnimator = this.animationUtils.animate(vNormalActionBar, 0.0f, 240L);
                normalHideAnimator.addListener(hideListener);
                normalFadeAnimator = this.animationUtils.animateTranslation(vNormalActionBar, 0.0f, 240);
                normalFadeAnimator.addListener(showListener);
                normalSlideAnimator = this.animationUtils.animateTranslation(vNormalActionBar, -barHeight, 240);
                normalSlideAnimator.addListener(hideListener);
            } break;

            case SEARCH_MODE: {
                searchShowAnimator = this.animationUtils.animateTranslation(vSearchActionBar, 0.0f, 240);
                searchShowAnimator.addListener(new SearchShowListener(this));
                searchHideAnimator = this.animationUtils.animateTranslation(vSearchActionBar, -barHeight, 240);
                searchHideAnimator.addListener(new SearchHideListener(this));
            } break;

            case STANDALONE_MODE: {
                StandaloneShowListener showListener = new StandaloneShowListener(this);
                StandaloneHideListener hideListener = new StandaloneHideListener(this);
                standaloneShowAnimator = this.animationUtils.animate(vStandaloneBar, 1.0f, 240L);
                standaloneShowAnimator.addListener(showListener);
                standaloneHideAnimator = this.animationUtils.animate(vStandaloneBar, 0.0f, 240L);
                standaloneHideAnimator.addListener(hideListener);
                standaloneFadeAnimator = this.animationUtils.animateTranslation(vStandaloneBar, 0.0f, 240);
                standaloneFadeAnimator.addListener(showListener);
                standaloneSlideAnimator = this.animationUtils.animateTranslation(vStandaloneBar, -barHeight, 240);
                standaloneSlideAnimator.addListener(hideListener);
            } break;

            // The placeholder gets only the 1.0 and 0.0 animators and no translation animators, so
            // leaving full screen always pairs with fullScreenHideAnimator.
            case FULL_SCREEN_MODE: {
                FullScreenShowListener showListener = new FullScreenShowListener(this);
                FullScreenHideListener hideListener = new FullScreenHideListener(this);
                fullScreenShowAnimator = this.animationUtils.animate(vNoBar, 1.0f, 240L);
                fullScreenShowAnimator.addListener(showListener);
                fullScreenHideAnimator = this.animationUtils.animate(vNoBar, 0.0f, 240L);
                fullScreenHideAnimator.addListener(hideListener);
            } break;
        }
    }

    @Override
    public View switchMode(ScreenMode newMode) {
        View toBeAdded = null;

        switch (newMode) {
            case NORMAL_MODE: {
                toBeAdded = vNormalActionBar;
                AnimatorSet mainAnimation = new AnimatorSet();
                // Both the old mode and the target are prepared. If the old mode is already
                // NORMAL_MODE, no branch below matches and an empty set is started, so nothing
                // moves.
                prepareAnimations(this.mode);
                prepareAnimations(NORMAL_MODE);
                if (SEARCH_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.normalShowAnimator, this.searchHideAnimator);
                } else if (STANDALONE_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.normalShowAnimator, this.standaloneHideAnimator);
                } else if (FULL_SCREEN_MODE.equals(this.mode)) {
                    // Coming from full screen, the normal bar uses its translate-to-0 animator
                    // (normalFadeAnimator) rather than normalShowAnimator.
                    mainAnimation.playTogether(this.normalFadeAnimator, this.fullScreenHideAnimator);
                }
                // The mode is recorded before the animation starts, so a switchMode call made
                // during the animation already sees NORMAL_MODE.
                this.mode = NORMAL_MODE;
                mainAnimation.start();
            } break;

            case SEARCH_MODE: {
                toBeAdded = vSearchActionBar;
                prepareAnimations(SEARCH_MODE);
                // Only the search animators are prepared here, and this branch does not animate
                // the previous mode's bar; both search animators are handed to crossFade.
                this.animationUtils.crossFade(this.searchShowAnimator, this.searchHideAnimator);
                this.mode = SEARCH_MODE;
            } break;

            // default catches STANDALONE_MODE and any value without its own case. The
            // FULL_SCREEN_MODE case below still gets its own branch, because Java matches case
            // labels regardless of where default sits.
            default: {
                toBeAdded = vStandaloneBar;
                AnimatorSet mainAnimation = new AnimatorSet();
                prepareAnimations(this.mode);
                prepareAnimations(STANDALONE_MODE);
                if (SEARCH_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.standaloneShowAnimator, this.searchHideAnimator);
                } else if (NORMAL_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.standaloneShowAnimator, this.normalHideAnimator);
                } else if (FULL_SCREEN_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.standaloneFadeAnimator, this.fullScreenHideAnimator);
                }
                this.mode = STANDALONE_MODE;
                mainAnimation.start();
            } break;

            // toBeAdded stays null here, so full screen returns null. For example, leaving
            // SEARCH_MODE plays fullScreenShowAnimator together with searchHideAnimator, which was
            // built with -barHeight.
            case FULL_SCREEN_MODE:
                AnimatorSet mainAnimation = new AnimatorSet();
                prepareAnimations(this.mode);
                prepareAnimations(FULL_SCREEN_MODE);
                if (NORMAL_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.fullScreenShowAnimator, this.normalSlideAnimator);
                } else if (STANDALONE_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.fullScreenShowAnimator, this.standaloneSlideAnimator);
                } else if (SEARCH_MODE.equals(this.mode)) {
                    mainAnimation.playTogether(this.fullScreenShowAnimator, this.searchHideAnimator);
                }
                this.mode = FULL_SCREEN_MODE;
                mainAnimation.start();
                break;
        }
        return toBeAdded;
    }

}
