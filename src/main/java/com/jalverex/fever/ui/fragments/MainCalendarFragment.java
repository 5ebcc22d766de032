/*
 * Top-level tab screen that inflates the main layout and hands it to an injected
 * MainCalendarController, forwarding resume, loading, show and hide events to it.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.calendar.MainCalendarController;

import javax.inject.Inject;

public class MainCalendarFragment extends FeverBaseFragment {

    @Inject
    MainCalendarController controller;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_main, container, false);
        // Binds inside onCreateView before the view is returned, so controller must already be
        // injected when the view is created.
        controller.bindView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public final boolean isTopLevel() {
        return true;
    }

    @Override
    public final String getScreenName() {
        return "MainCalendarFragment";
    }

    @Override
    public final boolean isTabScreen() {
        return true;
    }

    @Override
    public final void onStartLoading() {
        // Each forwarded callback calls super first, so the base class reacts before the
        // controller does.
        super.onStartLoading();
        controller.onStartLoading();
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

}
