/*
 * Wraps the activity_validation layout, whose FrameLayout root has no bound children. bind only
 * checks the view for null and casts it, storing it as both root and content; the one-argument
 * inflate delegates with no parent and no attaching.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class ValidationBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final FrameLayout root;

    /**
     * A view needed from the binding.
     */
    public final FrameLayout content;

    private ValidationBinding(FrameLayout root,
                              FrameLayout content0) {
        this.root = root;
        this.content = content0;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ValidationBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, so this check gives a null argument
        // a NullPointerException carrying the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same cast view, so getRoot() and content are one object; a root
        // that is not a FrameLayout throws ClassCastException.
        return new ValidationBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }

    @NonNull
    public static ValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_validation, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
