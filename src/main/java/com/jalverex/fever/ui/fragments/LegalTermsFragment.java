/*
 * Legal-terms screen that only inflates a fixed layout; it is neither top level nor a tab screen
 * and reports the name "LegalTermsFragment".
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.repositories.memory.NullRepository;
import com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.utils.Debouncer;

import javax.inject.Inject;

public class LegalTermsFragment extends FeverBaseFragment {

    /**
     * Set by LegalTermsFragment$$InjectAdapter, which assigns all five injected fields in the
     * order they are declared here.
     */
    @Inject
    CenteredActionBarPresenterInterface actionBarPresenter;

    @Inject
    EmptyViewPresenter emptyLoadPresenter;

    @Inject
    Debouncer debouncer;

    @Inject
    ActionBarControllerInterface actionBarControllerInterface;

    @Inject
    NullRepository nullRepository;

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
        return "LegalTermsFragment";
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // adds it to container itself.
        return inflater.inflate(R.layout.screen_legal_terms, container, false);
    }

}
