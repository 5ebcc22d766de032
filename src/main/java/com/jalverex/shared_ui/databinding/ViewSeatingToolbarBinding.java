/*
 * Wraps the seat map toolbar's layout: a Toolbar, the plan cover image, title and date texts, and
 * a back button. It is built only through bind, from a view already in a hierarchy, such as the
 * holder binding's included toolbar. bind checks the five ids in order and returns a binding only
 * when all are present.
 */
package com.jalverex.shared_ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/** Binds view_seating_toolbar.xml: the seat map's toolbar with the plan's cover, title, date and back button. */
public final class ViewSeatingToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivPlanCover;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView backButton;

    /**
     * Private, so bind is the only way in, and it passes only views it has found.
     */
    private ViewSeatingToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivPlanCover,
            @NonNull TextView title, @NonNull TextView date, @NonNull ImageView backButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivPlanCover = ivPlanCover;
        this.title = title;
        this.date = date;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws naming the first view that the layout lacks. */
    @NonNull
    public static ViewSeatingToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first one that fails. If both date and
        // back_button are missing, the message names date, because id holds date's id at the
        // break.
        missingId: {
            // This id is searched below the root, so the Toolbar found here is a child of the view
            // being bound.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.iv_plan_cover;
            ImageView ivPlanCover = ViewBindings.findChildViewById(rootView, id);
            if (ivPlanCover == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            // The root passed in must be a LinearLayout, or this cast throws a ClassCastException
            // instead of the missing view error.
            return new ViewSeatingToolbarBinding((LinearLayout) rootView, toolbar, ivPlanCover, title, date, backButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
