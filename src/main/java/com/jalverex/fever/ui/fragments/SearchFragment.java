/*
 * Displays the search screen and delegates its work to an injected controller, which receives the
 * arguments and the freshly inflated view inside onCreateView rather than in onViewCreated. Resume
 * and refresh both call the controller's resume, and destroy is forwarded after the base class
 * handling.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.interfaces.SearchControllerInterface;

import javax.inject.Inject;

public class SearchFragment extends FeverBaseFragment {

    @Inject SearchControllerInterface controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_search, container, false);

        // Runs before the view is attached to the container, since inflate is called with false.
        controller.setArguments(getArguments());
        getActivity();
        controller.bindView(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.resume();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        controller.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.destroy();
    }

    @Override
    public String getScreenName() {
        return "SearchFragment";
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

}
