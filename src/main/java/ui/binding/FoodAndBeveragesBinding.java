/*
 * Binds the fragment_food_and_beverages layout, a CoordinatorLayout root holding a list, a toolbar
 * and a toolbar title. inflate creates the tree without attaching it; bind then looks up the three
 * children, fails with the missing ID's name on the first absent one, and returns a wrapper whose
 * root and content fields are the same view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FoodAndBeveragesBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final CoordinatorLayout root;

    /**
     * A view needed from the binding.
     */
    public final CoordinatorLayout content;

    /**
     * A view needed from the binding.
     */
    public final RecyclerView inventoryItems;

    /**
     * A view needed from the binding.
     */
    public final Toolbar toolbar;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView titleTextToolbar;

    /**
     * Private; bind is the only caller, and it calls this after every child has been found.
     */
    private FoodAndBeveragesBinding(CoordinatorLayout root,
                                    CoordinatorLayout content0, RecyclerView inventoryItems0,
                                    Toolbar toolbar0, AppCompatTextView titleTextToolbar0) {
        this.root = root;
        this.content = content0;
        this.inventoryItems = inventoryItems0;
        this.toolbar = toolbar0;
        this.titleTextToolbar = titleTextToolbar0;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FoodAndBeveragesBinding bind(@NonNull View rootView) {
        // content is not looked up; it is rootView itself, so if the root is not a
        // CoordinatorLayout this cast fails with ClassCastException before any child lookup.
        CoordinatorLayout content = (CoordinatorLayout) rootView;

        // The field names drop the rv and tv prefixes of the IDs: inventoryItems comes from
        // rvInventoryItems and titleTextToolbar from tvTitleTextToolbar, so a search by ID finds
        // the lookup, not the field.
        RecyclerView inventoryItems = ViewBindings.findChildViewById(rootView, R.id.rvInventoryItems);
        if (inventoryItems == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rvInventoryItems)));
        }

        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }

        AppCompatTextView titleTextToolbar = ViewBindings.findChildViewById(rootView, R.id.tvTitleTextToolbar);
        if (titleTextToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitleTextToolbar)));
        }

        // rootView is cast a second time for root, so both fields end up referring to one object.
        return new FoodAndBeveragesBinding((CoordinatorLayout) rootView, content,
                inventoryItems, toolbar, titleTextToolbar);
    }

    @NonNull
    public static FoodAndBeveragesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_food_and_beverages, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
