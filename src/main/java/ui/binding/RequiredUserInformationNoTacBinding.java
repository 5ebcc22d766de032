/*
 * Binds fragment_required_user_information_no_tac, a screen with a toolbar, title texts, a
 * description, name and last-name fields with labels, and a call-to-action button. inflate creates
 * the view tree and passes it to bind. bind resolves nine children one after another, throws a
 * NullPointerException carrying the resource name of the first absent one, and only then casts the
 * root to CoordinatorLayout. The resulting binding holds final references, so callers read views
 * from its public fields instead of looking them up again.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.textfield.TextInputEditText;

public final class RequiredUserInformationNoTacBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final CoordinatorLayout root;

    /**
     * A view needed from the binding.
     */
    public final AppCompatButton btRequiredInfoCta;

    /**
     * A view needed from the binding.
     */
    public final TextInputEditText etLastName;

    /**
     * A view needed from the binding.
     */
    public final EditText etName;

    /**
     * A view needed from the binding.
     */
    public final Toolbar toolbar;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvDescription;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvLastNameLabel;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvNameLabel;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvScreenTitle;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView tvTitle;

    /**
     * Parameters arrive in the same order as bind resolves them. The private constructor means
     * every field is non-null once an instance exists.
     */
    private RequiredUserInformationNoTacBinding(CoordinatorLayout root,
                                                AppCompatButton btRequiredInfoCta0, TextInputEditText etLastName0,
                                                EditText etName0, Toolbar toolbar0, AppCompatTextView tvDescription0,
                                                AppCompatTextView tvLastNameLabel0, AppCompatTextView tvNameLabel0,
                                                AppCompatTextView tvScreenTitle0, AppCompatTextView tvTitle0) {
        this.root = root;
        this.btRequiredInfoCta = btRequiredInfoCta0;
        this.etLastName = etLastName0;
        this.etName = etName0;
        this.toolbar = toolbar0;
        this.tvDescription = tvDescription0;
        this.tvLastNameLabel = tvLastNameLabel0;
        this.tvNameLabel = tvNameLabel0;
        this.tvScreenTitle = tvScreenTitle0;
        this.tvTitle = tvTitle0;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Accepts a view inflated elsewhere from the same layout; it must not be null and must contain
     * all nine IDs.
     */
    @NonNull
    public static RequiredUserInformationNoTacBinding bind(@NonNull View rootView) {

        // Each lookup is followed by its own null check, so the thrown message names exactly one
        // ID. For example, a layout missing only tvDescription fails on that ID after the first
        // four views were found.
        AppCompatButton btRequiredInfoCta = ViewBindings.findChildViewById(rootView, R.id.btRequiredInfoCta);
        if (btRequiredInfoCta == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btRequiredInfoCta)));
        }

        // The two name inputs are bound at different types: etLastName must be a
        // TextInputEditText, while etName accepts any EditText. A view of another type under
        // either ID fails with ClassCastException at the assignment.
        TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, R.id.etLastName);
        if (etLastName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.etLastName)));
        }

        EditText etName = ViewBindings.findChildViewById(rootView, R.id.etName);
        if (etName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.etName)));
        }

        // The lookup only searches below this rootView, so the same toolbar ID used in other
        // layouts does not interfere.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }

        AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvDescription)));
        }

        AppCompatTextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, R.id.tvLastNameLabel);
        if (tvLastNameLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvLastNameLabel)));
        }

        AppCompatTextView tvNameLabel = ViewBindings.findChildViewById(rootView, R.id.tvNameLabel);
        if (tvNameLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvNameLabel)));
        }

        // tvScreenTitle and tvTitle are distinct IDs and both are required, so the layout needs
        // two separate title text views.
        AppCompatTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, R.id.tvScreenTitle);
        if (tvScreenTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvScreenTitle)));
        }

        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitle)));
        }

        // If rootView is not a CoordinatorLayout, this cast throws ClassCastException, but only
        // after all nine children have been found.
        return new RequiredUserInformationNoTacBinding((CoordinatorLayout) rootView, btRequiredInfoCta,
                etLastName, etName, toolbar, tvDescription, tvLastNameLabel, tvNameLabel,
                tvScreenTitle, tvTitle);
    }

    @NonNull
    public static RequiredUserInformationNoTacBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the returned view is this layout's root. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View rootView = inflater.inflate(R.layout.fragment_required_user_information_no_tac, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
