/*
 * Tab screen, not top level, backed by an injected PeopleController. It inflates the main layout,
 * binds it, and forwards start, stop, resume, show, hide, loading and destroy events, each after
 * the base class handles them.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.people.PeopleController;

import javax.inject.Inject;

public class PeopleFragment extends FeverBaseFragment {

    @Inject
    PeopleController controller;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_main, container, false);
        // Uses the same screen_main layout as MainCalendarFragment and binds before returning it,
        // so controller must already be set.
        controller.bindView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The only forwarded callback with an argument: the activity returned by getActivity().
        controller.onStart(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public final String getScreenName() {
        return "PeopleFragment";
    }

    @Override
    public final boolean isTopLevel() {
        return false;
    }

    @Override
    public final boolean isTabScreen() {
        return true;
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
    public final void onStartLoading() {
        super.onStartLoading();
        // The only null check on controller here; if it is unset, loading is handled by the base
        // class alone.
        if (null != controller) controller.onStartLoading();
    }

}
