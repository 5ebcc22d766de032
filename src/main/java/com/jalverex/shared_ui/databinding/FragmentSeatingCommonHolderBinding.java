/*
 * Wraps the seat map holder layout: a toolbar bound through its own nested binding, an empty case
 * view, a loader and an error container. bind first finds the toolbar's root view and binds its
 * children through ViewSeatingToolbarBinding, then finds the other three views by id. Any view
 * that is missing stops binding with an exception naming its id.
 */
package com.jalverex.shared_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.EmptyCaseView;
import com.jalverex.shared_ui.common.view.LoaderView;

/** Binds fragment_seating_common_holder.xml: the seat map holder's toolbar, empty and error views and loader. */
public final class FragmentSeatingCommonHolderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, so screens reach the cover, title, date and back button through toolbar.
     */
    @NonNull
    public final ViewSeatingToolbarBinding toolbar;

    @NonNull
    public final EmptyCaseView emptyCaseView;

    /**
     * Starts hidden and clickable. Showing it covers the content below and takes its touches until
     * hideLoading is called.
     */
    @NonNull
    public final LoaderView loaderView;

    /**
     * An empty frame that callers fill with an error view.
     */
    @NonNull
    public final FrameLayout flErrorContainer;

    private FragmentSeatingCommonHolderBinding(@NonNull LinearLayout rootView, @NonNull ViewSeatingToolbarBinding toolbar,
            @NonNull EmptyCaseView emptyCaseView, @NonNull LoaderView loaderView, @NonNull FrameLayout flErrorContainer) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.emptyCaseView = emptyCaseView;
        this.loaderView = loaderView;
        this.flErrorContainer = flErrorContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSeatingCommonHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout params, and addView attaches it only when
        // asked. A null parent with attachToParent set to true throws.
        View root = inflater.inflate(R.layout.fragment_seating_common_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws naming the first view that the layout lacks. */
    @NonNull
    public static FragmentSeatingCommonHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            // Found as a plain View because its children are bound in the next step.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // This nested bind casts the found view to LinearLayout and looks up its own children.
            // A missing child throws from there, naming that child's id, before the empty case
            // view is ever checked.
            ViewSeatingToolbarBinding toolbarBinding = ViewSeatingToolbarBinding.bind(toolbar);

            id = R.id.empty_case_view;
            EmptyCaseView emptyCaseView = ViewBindings.findChildViewById(rootView, id);
            if (emptyCaseView == null) {
                break missingId;
            }

            id = R.id.loader_view;
            LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }

            id = R.id.fl_error_container;
            FrameLayout flErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (flErrorContainer == null) {
                break missingId;
            }

            return new FragmentSeatingCommonHolderBinding((LinearLayout) rootView, toolbarBinding, emptyCaseView, loaderView, flErrorContainer);
        }
        // Reached only by a break, so id is the id of the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
