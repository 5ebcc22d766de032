/*
 * Binds a layout whose root is itself the only exposed view. inflate builds
 * R.layout.fragment_multi_session_selector, and bind casts the root to LinearLayout, storing that
 * same object as both rootView and layout. No child is looked up, so bind never throws the
 * missing-view error used by the other bindings.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code fragment_multi_session_selector.xml}
 */
public final class MultiSessionSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layout;

    private MultiSessionSelectorBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MultiSessionSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {

        View root = inflater.inflate(R.layout.fragment_multi_session_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static MultiSessionSelectorBinding bind(@NonNull View rootView) {
        // An explicit check is needed because the NonNull annotation does not stop a null argument
        // at run time. A null argument fails here with message rootView instead of producing a
        // binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout layout = (LinearLayout) rootView;

        // layout and getRoot return the same view, so changes through either affect the one
        // LinearLayout.
        return new MultiSessionSelectorBinding(layout, layout);
    }
}
