/*
 * Notifications screen, neither top level nor a tab, that inflates a sticky default layout. It
 * passes that layout, along with destroy, show and hide events, to an injected
 * NotificationsControllerInterface.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.interfaces.NotificationsControllerInterface;

import javax.inject.Inject;

public class NotificationsFragment extends FeverBaseFragment {

    @Inject NotificationsControllerInterface controller;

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
        return "NotificationsFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_default_sticky, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        getActivity();
        // Binds once the inflated view exists; controller must be injected by this point.
        controller.bindView(view);
    }

    @Override
    public void onDestroy() {
        // The base class's onDestroy runs before the controller's, and show and hide follow the
        // same super-first order.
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

}
