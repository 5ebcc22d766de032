/*
 * Landing screen that inflates its layout and leaves all behaviour to an injected
 * LandingControllerInterface, passing it the created view and show and hide events, with destroy
 * also sent as a hide; it reports itself as a top-level, non-tab screen.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.interfaces.LandingControllerInterface;

import javax.inject.Inject;

public class LandingFragment extends FeverBaseFragment {

    @Inject LandingControllerInterface controller;

    @Override
    public final boolean isTopLevel() {
        return true;
    }

    @Override
    public final boolean isTabScreen() {
        return false;
    }

    @Override
    public final String getScreenName() {
        return "LandingFragment";
    }

    @Override
    public final void onShow() {
        controller.onShow();
    }

    @Override
    public final void onHide() {
        controller.onHide();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_landing, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Binds after onCreateView has returned the inflated view, which arrives here as view.
        controller.bindView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroy is forwarded as onHide, after the base class's own onDestroy has run.
        controller.onHide();
    }
}
