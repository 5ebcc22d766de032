/*
 * Gives typed access to the background image and code text views of the item_code_text layout.
 * inflate creates the tree, and bind checks both children in declaration order, background first,
 * so a layout lacking both reports the background ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class CodeTextBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final RelativeLayout root;

    /**
     * A view needed from the binding.
     */
    public final ImageView ivCodeBackground;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvCode;

    /**
     * Private, so instances only come from bind, which has already checked each argument for null.
     */
    private CodeTextBinding(RelativeLayout root,
                            ImageView ivCodeBackground0, AppCompatTextView tvCode0) {
        this.root = root;
        this.ivCodeBackground = ivCodeBackground0;
        this.tvCode = tvCode0;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CodeTextBinding bind(@NonNull View rootView) {

        ImageView ivCodeBackground = ViewBindings.findChildViewById(rootView, R.id.ivCodeBackground);
        if (ivCodeBackground == null) {
            // getResourceName yields the full package:type/entry name, so the message points at
            // the exact layout ID.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivCodeBackground)));
        }

        AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, R.id.tvCode);
        if (tvCode == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvCode)));
        }

        // The root is cast only after both lookups succeed, so a missing child is reported before
        // a wrong root type would raise ClassCastException.
        return new CodeTextBinding((RelativeLayout) rootView, ivCodeBackground, tvCode);
    }

    @NonNull
    public static CodeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_code_text, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
