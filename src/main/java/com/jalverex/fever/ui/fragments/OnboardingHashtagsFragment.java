/*
 * Onboarding step that shows a hashtag selection layout, binds it to an injected
 * OnboardingHashtagsController and starts loading hashtags. Back navigation is refused while the
 * controller reports it is busy. Continuing saves the selection before the base class continues,
 * and the target screen is always "CitySelectionFragment".
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.paginatedcontroller.OnboardingHashtagsController;

import javax.inject.Inject;

public class OnboardingHashtagsFragment extends FeverBaseFragment {

    @Inject OnboardingHashtagsController controller;

    @Override
    public final boolean isTopLevel() {
        return false;
    }

    @Override
    public final boolean isTabScreen() {
        return true;
    }

    @Override
    public final String getScreenName() {
        return "OnboardingHashtagsFragment";
    }

    @Override
    public final String getTargetScreenName() { return "CitySelectionFragment"; }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The value returned by super is ignored; this method always returns the newly inflated
        // hashtag layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.screen_hashtags_selection,
                container,
                false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        controller.bindView(view);
        // Loading starts only after bindView has given the controller its view.
        controller.loadHashtags();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public final void onShow() {
        super.onShow();
        controller.onShow();
    }

    @Override
    public final void onHide() {
        super.onHide();
        controller.onHide();
    }

    @Override
    public final boolean canGoBack() {
        // Example: isBusy() true gives false, so back is refused while the controller is busy.
        return !controller.isBusy();
    }

    @Override
    public final void onContinue() {
        // Saves before the base class's continue handling, the same order MfsFragment uses.
        controller.saveSelection();
        super.onContinue();
    }
}
