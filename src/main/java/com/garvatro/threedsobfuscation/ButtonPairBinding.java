/*
 * Binds a constraint layout that holds two buttons. The constructor hands each view, with this
 * binding, to a native call under its own id and never assigns the public fields in Java. getRoot
 * returns the View that a native call gives for this binding.
 */
package com.garvatro.threedsobfuscation;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvatro.threeds.LibApplication;

public final class ButtonPairBinding implements androidx.viewbinding.ViewBinding {
    public ConstraintLayout rootLayout;

    public AppCompatButton primaryButton;

    public AppCompatButton secondaryButton;

    public ButtonPairBinding(ConstraintLayout rootLayout, AppCompatButton primaryButton,
            AppCompatButton secondaryButton) {
        LibApplication.invokeVoidTwo(this, rootLayout, 126);
        LibApplication.invokeVoidTwo(this, primaryButton, 50);
        LibApplication.invokeVoidTwo(this, secondaryButton, 62);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 29);
    }
}
