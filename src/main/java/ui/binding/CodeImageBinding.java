/*
 * Holds typed references to the views of the item_code_image layout. inflate builds the view tree
 * from that layout and hands it to bind, which looks up the one required image child, fails fast
 * if it is absent, and wraps the root and the child in a new instance.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class CodeImageBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final RelativeLayout root;

    /**
     * A view needed from the binding.
     */
    public final AppCompatImageView imageView;

    private CodeImageBinding(RelativeLayout root,
                             AppCompatImageView imageView0) {
        this.root = root;
        this.imageView = imageView0;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CodeImageBinding bind(@NonNull View rootView) {

        // findChildViewById searches below rootView rather than rootView itself. Its generic
        // result is cast on assignment, so a view with this ID but another type fails with
        // ClassCastException.
        AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageView)));
        }

        return new CodeImageBinding((RelativeLayout) rootView, imageView);
    }

    @NonNull
    public static CodeImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.item_code_image, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
