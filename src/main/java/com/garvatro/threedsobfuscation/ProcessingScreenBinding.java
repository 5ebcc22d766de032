/*
 * Binds a processing screen. The constructor takes seven views but hands only five (the root, the
 * content layout, the navigation bar, the processing view and the footer) to native calls, each
 * under a distinct id. getRoot returns the View that a native call gives for this binding.
 */
package com.garvatro.threedsobfuscation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.NavigationBar;
import com.garvatro.threeds.ui.widgets.ProcessingView;

public final class ProcessingScreenBinding implements androidx.viewbinding.ViewBinding {
    public ConstraintLayout rootLayout;

    public ProcessingView processingView;

    public ConstraintLayout contentLayout;

    public NavigationBar navigationBar;

    public RelativeLayout footerLayout;

    /**
     * innerLayout and frameLayout are taken but never passed on, and no field holds them.
     */
    public ProcessingScreenBinding(ConstraintLayout rootLayout, ConstraintLayout innerLayout, FrameLayout frameLayout,
            ConstraintLayout contentLayout, NavigationBar navigationBar, ProcessingView processingView,
            RelativeLayout footerLayout) {
        LibApplication.invokeVoidTwo(this, rootLayout, 61);
        LibApplication.invokeVoidTwo(this, contentLayout, 36);
        LibApplication.invokeVoidTwo(this, navigationBar, 28);
        LibApplication.invokeVoidTwo(this, processingView, 85);
        LibApplication.invokeVoidTwo(this, footerLayout, 44);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 143);
    }
}
