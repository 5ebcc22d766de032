/*
 * Binds a form with eleven parts: a LinearLayout container, an input field, a label, title and
 * subtitle text views, multi-select and single-select widgets, an icon, a nested
 * ButtonPairBinding, an overlay frame and a whitelist switch. The constructor hands every
 * argument, in parameter order, to a native call with this binding and an id unique to that
 * argument. It never assigns the public fields in Java. getRoot returns the View that a native
 * call gives for this binding.
 */
package com.garvatro.threedsobfuscation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.MultiSelectView;
import com.garvatro.threeds.ui.widgets.SingleSelectView;
import com.garvatro.threeds.ui.widgets.WhitelistSwitch;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
    public LinearLayout container;

    public AppCompatEditText inputField;

    public TextView label;

    public AppCompatTextView titleView;

    public AppCompatTextView subtitleView;

    public MultiSelectView multiSelect;

    public SingleSelectView singleSelect;

    public ImageView iconView;

    public ButtonPairBinding buttonsBinding;

    public FrameLayout overlayLayout;

    public WhitelistSwitch whitelistSwitch;

    public FormBinding(LinearLayout container, AppCompatEditText inputField, TextView label,
            AppCompatTextView titleView, AppCompatTextView subtitleView, MultiSelectView multiSelect,
            SingleSelectView singleSelect, ImageView iconView, ButtonPairBinding buttonsBinding,
            FrameLayout overlayLayout, WhitelistSwitch whitelistSwitch) {
        LibApplication.invokeVoidTwo(this, container, 11);
        LibApplication.invokeVoidTwo(this, inputField, 45);
        LibApplication.invokeVoidTwo(this, label, 134);
        LibApplication.invokeVoidTwo(this, titleView, 79);
        LibApplication.invokeVoidTwo(this, subtitleView, 7);
        LibApplication.invokeVoidTwo(this, multiSelect, 80);
        LibApplication.invokeVoidTwo(this, singleSelect, 71);
        LibApplication.invokeVoidTwo(this, iconView, 39);
        // The nested ButtonPairBinding is handed on as a whole binding object, not as a View.
        LibApplication.invokeVoidTwo(this, buttonsBinding, 130);
        LibApplication.invokeVoidTwo(this, overlayLayout, 15);
        LibApplication.invokeVoidTwo(this, whitelistSwitch, 139);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 98);
    }
}
