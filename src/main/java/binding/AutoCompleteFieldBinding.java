/*
 * Wraps an inflated auto-complete field layout and keeps direct references to its text box and the
 * input layout around it. inflate builds the view tree and passes it to bind, which looks up both
 * children by ID and throws if either is absent, so every constructed binding has all its fields
 * filled. getRoot returns the FrameLayout the lookups ran against.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class AutoCompleteFieldBinding implements ViewBinding {

    @NonNull
    public final AutoCompleteTextView autoCompleteText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public static AutoCompleteFieldBinding bind(@NonNull View view)
    {
        // i always holds the ID of the lookup just tried, so the message built at the throw names
        // the first ID that was not found; for example, if the text box resolves but the input
        // layout does not, the message names auto_complete_input_layout.
        int i = ViewIds.auto_complete_text;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(view, i);
        if (autoCompleteTextView != null) {
            i = ViewIds.auto_complete_input_layout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
            if (textInputLayout != null) {
                // The root is cast only after both children are found, so a root that is not a
                // FrameLayout fails here with ClassCastException rather than with the missing-ID
                // error.
                return new AutoCompleteFieldBinding((FrameLayout) view, autoCompleteTextView, textInputLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AutoCompleteFieldBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // Inflates with attachToRoot false so the parent only supplies layout parameters; when z
        // is true the view is added by hand, and viewGroup must then be non-null or addView
        // throws.
        View viewInflate = layoutInflater.inflate(LayoutIds.auto_complete_field, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public FrameLayout getRoot()
    {
        return this.rootView;
    }

    private AutoCompleteFieldBinding(@NonNull FrameLayout frameLayout, @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextInputLayout textInputLayout)
    {
        this.rootView = frameLayout;
        this.autoCompleteText = autoCompleteTextView;
        this.inputLayout = textInputLayout;
    }
}
