/*
 * Binds a LinearLayout that holds a text input layout and a separate error text view beside it.
 * bind looks up both children, throwing on the first missing one, and inflate creates the tree and
 * routes it through bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import resources.LayoutIds;
import resources.ViewIds;

public final class TextInputErrorBinding implements ViewBinding {

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static TextInputErrorBinding bind(@NonNull View view)
    {
        // The input layout is looked up before the error text, so when both are missing the
        // message names error_input_layout; i is reassigned only once the first lookup succeeds.
        int i = ViewIds.error_input_layout;
        TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, i);
        if (textInputLayout != null) {
            i = ViewIds.error_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root is cast last, so a root that is not a LinearLayout fails with
                // ClassCastException only after both children resolve.
                return new TextInputErrorBinding((LinearLayout) view, textInputLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static TextInputErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // viewGroup may be null only when z is false, since a true z leads to addView on it.
        View viewInflate = layoutInflater.inflate(LayoutIds.text_input_error, viewGroup, false);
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

    private TextInputErrorBinding(@NonNull LinearLayout linearLayout, @NonNull TextInputLayout textInputLayout, @NonNull TextView textView)
    {
        this.rootView = linearLayout;
        this.inputLayout = textInputLayout;
        this.errorText = textView;
    }
}
