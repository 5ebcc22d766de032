/*
 * Binds a LinearLayout holding a text input layout and its edit text, with bind throwing if either
 * child ID is missing and inflate creating the tree and passing it to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class InputFieldBinding implements ViewBinding {

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static InputFieldBinding bind(@NonNull View view)
    {
        // The edit text is looked up first; if it is missing, i still holds input_edit_text, so
        // the message names it and the input layout is never searched.
        int i = ViewIds.input_edit_text;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (textInputEditText != null) {
            i = ViewIds.input_layout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
            if (textInputLayout != null) {
                // The cast of the root runs only after both children are found, so a root of
                // another type gives ClassCastException here.
                return new InputFieldBinding((LinearLayout) view, textInputEditText, textInputLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // attachToRoot is false so viewGroup, when given, only supplies layout parameters; the
        // manual addView with z true requires a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(LayoutIds.input_field, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    private InputFieldBinding(@NonNull LinearLayout linearLayout, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout)
    {
        this.rootView = linearLayout;
        this.editText = textInputEditText;
        this.inputLayout = textInputLayout;
    }
}
