/*
 * Binds the city-selection screen layout, giving typed access to a fragment container, a Compose
 * host view, the toolbar and its title text. Either inflate overload creates the tree from
 * R.layout.activity_city_selection and calls bind. bind finds four children by id in order and
 * builds the instance only when all of them exist. Any absent child ends the search early and is
 * reported by its resource name in a NullPointerException. The root must be a CoordinatorLayout
 * for the final cast to succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code activity_city_selection.xml}
 */
public final class CitySelectionBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final FrameLayout cityFragmentContainer;
    @NonNull
    public final ComposeView citySelectionCompose;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView toolbarTitle;

    private CitySelectionBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull FrameLayout cityFragmentContainer,
                                 @NonNull ComposeView citySelectionCompose,
                                 @NonNull Toolbar toolbar, @NonNull AppCompatTextView toolbarTitle) {
        this.rootView = rootView;
        this.cityFragmentContainer = cityFragmentContainer;
        this.citySelectionCompose = citySelectionCompose;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for when there is no parent: the root is inflated without parent layout
     * parameters and returned unattached.
     */
    public static CitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CitySelectionBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {

        // attachToRoot is false in this inflater call. Attaching is handled by the addView below,
        // so bind receives this layout's own root either way.
        View root = inflater.inflate(R.layout.activity_city_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static CitySelectionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            id = R.id.city_fragment_container;
            FrameLayout cityFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (cityFragmentContainer == null) {
                break missingId;
            }

            // The layout id here is compose_city_selection while the field is
            // citySelectionCompose. Renaming the id in the layout requires the same change here,
            // or bind will throw.
            id = R.id.compose_city_selection;
            ComposeView citySelectionCompose = (ComposeView) ViewBindings.findChildViewById(rootView, id);
            if (citySelectionCompose == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvToolbar;
            AppCompatTextView toolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. rootView is cast to
            // CoordinatorLayout only at this point, after all four lookups succeeded.
            return new CitySelectionBinding((CoordinatorLayout) rootView, cityFragmentContainer,
                    citySelectionCompose, toolbar, toolbarTitle);
        }
        // id still holds the last value assigned before the break, so the message names exactly
        // the missing child, for example package:id/tvToolbar when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
