/*
 * Binds a layout whose root is itself a TextInputLayout wrapping one edit text, so only that child
 * is looked up and the root doubles as the input layout; inflate creates the tree and passes it to
 * bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class TextInputEditBinding implements ViewBinding {

    @NonNull
    public final TextInputEditText editText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final TextInputLayout rootView;

    @NonNull
    public static TextInputEditBinding bind(@NonNull View view) {
        // Only one child lookup is needed; if it fails, i still holds edit_text and the message
        // names it.
        int i = ViewIds.edit_text;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (textInputEditText != null) {
            // The root view is exposed as the input layout as well
            TextInputLayout textInputLayout = (TextInputLayout) view;
            // The root is passed twice, so rootView and inputLayout are the same object; the cast
            // runs only after the edit text is found, so a root of another type fails here with
            // ClassCastException.
            return new TextInputEditBinding(textInputLayout, textInputEditText, textInputLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextInputEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The text_input_edit layout is inflated detached and added to viewGroup only when z is
        // true, which then needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(LayoutIds.text_input_edit, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public TextInputLayout getRoot() {
        return this.rootView;
    }

    private TextInputEditBinding(@NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout2) {
        this.rootView = textInputLayout;
        this.editText = textInputEditText;
        this.inputLayout = textInputLayout2;
    }
}
