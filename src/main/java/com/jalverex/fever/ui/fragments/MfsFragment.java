/*
 * Screen whose behaviour depends on a mode stored in its arguments, with search and selection
 * handled by an injected MfsControllerInterface. withMode writes the mode into a Bundle, and
 * onViewCreated passes the arguments to the controller before binding. Back, target-screen and
 * continue handling all consult the controller's search state or mode.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.interfaces.MfsControllerInterface;

import javax.inject.Inject;

public class MfsFragment extends FeverBaseFragment {

    @Inject
    MfsControllerInterface controller;

    /**
     * Stores the mode's ordinal under "extra_mode" and returns the same bundle. The first MfsMode
     * constant is stored as 0, so reordering the constants changes the stored values.
     */
    public static Bundle withMode(Bundle bundle, MfsMode mode) {
        bundle.putInt("extra_mode", mode.ordinal());
        return bundle;
    }

    @Override
    public final boolean isTopLevel() {
        return false;
    }

    @Override
    public final boolean isTabScreen() {
        return false;
    }

    @Override
    public final String getScreenName() {
        return "MFSFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_mfs, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        controller.setArguments(getArguments());
        controller.bindView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();

        // Search visibility is reapplied on every resume to match isSearchOpen.
        if (controller.isSearchOpen()) {
            controller.showSearch();
        } else {
            controller.hideSearch();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public final boolean canGoBack() {
        // Example: search open with back blocked gives true; search closed with back blocked gives
        // false.
        return controller.isSearchOpen() || !controller.isBackBlocked();
    }

    @Override
    public final String getTargetScreenName() {
        // A null mode fails both equals checks and falls back to the base class.
        if (MfsMode.RSVP.equals(controller.getMode())) {
            return "PlanDetailFragment";
        } else if (MfsMode.ONBOARDING.equals(controller.getMode())) {
            return "CitySelectionFragment";
        } else {
            return super.getTargetScreenName();
        }
    }

    @Override
    public final void onContinue() {
        // An open search is closed first instead of leaving the screen.
        if (controller.isSearchOpen()) {
            controller.hideSearch();
            controller.clearSearch();
        } else {
            controller.saveSelection();
            super.onContinue();
        }
    }
}
