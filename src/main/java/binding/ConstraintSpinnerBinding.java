/*
 * Binds a ConstraintLayout that pairs a spinner with a text input field, a label and two Group
 * views. bind looks up six children in a fixed order and throws at the first one missing, so every
 * field of a returned binding is set. inflate creates the tree from the constraint_spinner layout
 * and passes it through bind, and getRoot returns the root ConstraintLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class ConstraintSpinnerBinding implements ViewBinding {

    @NonNull
    public final TextInputEditText editText;

    /**
     * A ConstraintLayout Group, which applies visibility and elevation changes to every view it
     * references, so toggling it hides or shows several views at once.
     */
    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public static ConstraintSpinnerBinding bind(@NonNull View view)
    {
        // Lookups run edit text, both groups, spinner, input layout, then label; i tracks the ID
        // being tried, so if the spinner is missing the message names spinner and the input layout
        // and label are never searched.
        int i = ViewIds.spinner_edit_text;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (textInputEditText != null) {
            i = ViewIds.group_one;
            Group group = (Group) ViewBindings.findChildViewById(view, i);
            if (group != null) {
                i = ViewIds.group_two;
                Group group2 = (Group) ViewBindings.findChildViewById(view, i);
                if (group2 != null) {
                    i = ViewIds.spinner;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, i);
                    if (spinner != null) {
                        i = ViewIds.spinner_input_layout;
                        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
                        if (textInputLayout != null) {
                            i = ViewIds.label_text;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                // The root cast comes after all six children are found, so a
                                // non-ConstraintLayout root throws ClassCastException only at this
                                // point.
                                return new ConstraintSpinnerBinding((ConstraintLayout) view, textInputEditText, group, group2, spinner, textInputLayout, textView);
                            }
                        }
                    }
                }
            }
        }
        // Names, through getResourceName, the ID that was left in i by the failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ConstraintSpinnerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so the parent only provides layout parameters; z true also requires a
        // non-null viewGroup for addView.
        View viewInflate = layoutInflater.inflate(LayoutIds.constraint_spinner, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * group and group2 share a type, so their position alone decides which becomes groupOne and
     * which becomes groupTwo.
     */
    private ConstraintSpinnerBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText textInputEditText, @NonNull Group group, @NonNull Group group2, @NonNull Spinner spinner, @NonNull TextInputLayout textInputLayout, @NonNull TextView textView)
    {
        this.rootView = constraintLayout;
        this.editText = textInputEditText;
        this.groupOne = group;
        this.groupTwo = group2;
        this.spinner = spinner;
        this.inputLayout = textInputLayout;
        this.labelText = textView;
    }
}
