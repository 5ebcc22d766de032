/*
 * Binds activity_user_legal_settings, a CoordinatorLayout with an app bar and a toolbar.
 * inflate(inflater) delegates to inflateWithParent with no parent and no attaching.
 * inflateWithParent creates the tree and passes it to bind, which checks the app bar first, then
 * the toolbar, and wraps them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.view.FeverToolbar;
import com.google.android.material.appbar.AppBarLayout;

public final class UserLegalSettingsBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final CoordinatorLayout root;

    /**
     * A view needed from the binding.
     */
    public final AppBarLayout appBarLayout;

    /**
     * A view needed from the binding.
     */
    public final FeverToolbar toolbar;

    private UserLegalSettingsBinding(CoordinatorLayout root,
                                     AppBarLayout appBarLayout0, FeverToolbar toolbar0) {
        this.root = root;
        this.appBarLayout = appBarLayout0;
        this.toolbar = toolbar0;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static UserLegalSettingsBinding bind(@NonNull View rootView) {

        // The app bar ID is app_bar_layout in snake_case, while the toolbar uses toolbar. A layout
        // missing both reports app_bar_layout, since it is checked first.
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.app_bar_layout)));
        }

        // The view under this ID must be a FeverToolbar or a subclass; any other view type fails
        // with ClassCastException at the assignment.
        FeverToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }

        return new UserLegalSettingsBinding((CoordinatorLayout) rootView, appBarLayout, toolbar);
    }

    @NonNull
    public static UserLegalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no layout params are taken from a parent, and attachToParent false
        // keeps addView from being called on null.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static UserLegalSettingsBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.activity_user_legal_settings, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
