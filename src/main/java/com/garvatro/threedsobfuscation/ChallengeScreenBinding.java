/*
 * Binds a challenge screen made of a NestedScrollView, a branding view, a nested FormBinding and a
 * footer. The constructor hands each of these, with this binding, to a native call under a
 * distinct id. getRoot returns the View that a native call gives for this binding.
 */
package com.garvatro.threedsobfuscation;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.BrandingView;
import com.garvatro.threeds.ui.widgets.Footer;

public final class ChallengeScreenBinding implements androidx.viewbinding.ViewBinding {
    public NestedScrollView scrollView;

    public BrandingView brandingView;

    public FormBinding contentBinding;

    public Footer footerView;

    /**
     * rootLayout is taken but never passed on, so only four of the five arguments reach native
     * code.
     */
    public ChallengeScreenBinding(NestedScrollView scrollView, ConstraintLayout rootLayout, BrandingView brandingView,
            FormBinding contentBinding, Footer footerView) {
        LibApplication.invokeVoidTwo(this, scrollView, 151);
        LibApplication.invokeVoidTwo(this, brandingView, 86);
        LibApplication.invokeVoidTwo(this, contentBinding, 111);
        LibApplication.invokeVoidTwo(this, footerView, 74);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 58);
    }
}
