/*
 * Wraps an existing view that contains the tvTermsAndPrivacy text. bind finds that child, throws
 * naming its resource if it is absent, and keeps rootView as a plain View.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class TermsAndPrivacyBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final View root;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvTermsAndPrivacy;

    /**
     * root is typed View, so unlike the other bindings no cast is made and any view type is
     * accepted as root.
     */
    private TermsAndPrivacyBinding(View root,
                                   AppCompatTextView tvTermsAndPrivacy0) {
        this.root = root;
        this.tvTermsAndPrivacy = tvTermsAndPrivacy0;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static TermsAndPrivacyBinding bind(@NonNull View rootView) {

        // findChildViewById skips rootView itself, so the text view must be a descendant of
        // rootView, not the root.
        AppCompatTextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, R.id.tvTermsAndPrivacy);
        if (tvTermsAndPrivacy == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTermsAndPrivacy)));
        }

        return new TermsAndPrivacyBinding(rootView, tvTermsAndPrivacy);
    }
}
