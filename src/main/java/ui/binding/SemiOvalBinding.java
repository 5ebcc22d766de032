/*
 * Wraps an already built RelativeLayout that holds two image views, ivSemiOvalEnd and
 * ivSemiOvalStart. There is no inflate method, so callers pass an existing view to bind, which
 * finds both children, throws naming the first missing one, and returns a wrapper around them.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class SemiOvalBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final RelativeLayout root;

    /**
     * A view needed from the binding.
     */
    public final AppCompatImageView ivSemiOvalEnd;

    /**
     * A view needed from the binding.
     */
    public final AppCompatImageView ivSemiOvalStart;

    /**
     * Private; only bind creates instances.
     */
    private SemiOvalBinding(RelativeLayout root,
                            AppCompatImageView ivSemiOvalEnd0, AppCompatImageView ivSemiOvalStart0) {
        this.root = root;
        this.ivSemiOvalEnd = ivSemiOvalEnd0;
        this.ivSemiOvalStart = ivSemiOvalStart0;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SemiOvalBinding bind(@NonNull View rootView) {

        // End is looked up before start, so a view missing both reports ivSemiOvalEnd.
        AppCompatImageView ivSemiOvalEnd = ViewBindings.findChildViewById(rootView, R.id.ivSemiOvalEnd);
        if (ivSemiOvalEnd == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivSemiOvalEnd)));
        }

        AppCompatImageView ivSemiOvalStart = ViewBindings.findChildViewById(rootView, R.id.ivSemiOvalStart);
        if (ivSemiOvalStart == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivSemiOvalStart)));
        }

        // The cast to RelativeLayout comes last, so a root of another type throws
        // ClassCastException only after both images are found.
        return new SemiOvalBinding((RelativeLayout) rootView, ivSemiOvalEnd, ivSemiOvalStart);
    }
}
