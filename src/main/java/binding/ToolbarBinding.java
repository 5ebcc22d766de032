/*
 * Binds a CoordinatorLayout that holds a frame container, a toolbar and a title text. bind looks
 * up the three children in order and throws at the first one missing. There are two ways in:
 * inflate builds a detached tree with no parent, and inflateWithParent lets the caller pass a
 * parent and choose whether to attach; both end in bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ToolbarBinding implements ViewBinding
{

    @NonNull
    public final FrameLayout container;

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public static ToolbarBinding bind(@NonNull View view)
    {
        // Lookups run container, toolbar, title; if the toolbar is missing, i holds toolbar at the
        // throw, so the message names it and the title is never searched.
        int i = ViewIds.container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = ViewIds.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                i = ViewIds.title;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    // The root is cast only after all three children are found, so a
                    // non-CoordinatorLayout root throws ClassCastException here.
                    return new ToolbarBinding((CoordinatorLayout) view, frameLayout, toolbar, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater layoutInflater)
    {
        // Passing null with false keeps addView from ever being called on a null parent, but with
        // no parent the root's layout attributes are not turned into layout parameters.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // Inflated with attachToRoot false; when z is true the view is added to viewGroup
        // manually, so viewGroup must be non-null in that case.
        View viewInflate = layoutInflater.inflate(LayoutIds.toolbar, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public CoordinatorLayout getRoot()
    {
        return this.rootView;
    }

    private ToolbarBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView)
    {
        this.rootView = coordinatorLayout;
        this.container = frameLayout;
        this.toolbar = toolbar;
        this.title = appCompatTextView;
    }
}
