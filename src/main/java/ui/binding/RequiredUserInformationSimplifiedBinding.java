/*
 * Binds fragment_required_user_information_simplified, a CoordinatorLayout screen with name and
 * last-name inputs and labels, a description, a toolbar, a text view named text1gdpr, and a
 * call-to-action button alongside a LinearLayout. inflate builds the tree and hands it to bind.
 * bind resolves nine children in order, throws on the first one absent with its resource name, and
 * finally casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class RequiredUserInformationSimplifiedBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final CoordinatorLayout root;

    /**
     * A view needed from the binding.
     */
    public final AppCompatButton requiredInfoCta;

    /**
     * A view needed from the binding.
     */
    public final TextInputEditText etLastName;

    /**
     * A view needed from the binding.
     */
    public final TextInputEditText etName;

    /**
     * A view needed from the binding.
     */
    public final LinearLayout llCta;

    /**
     * A view needed from the binding.
     */
    public final AppCompatTextView text1gdpr;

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
     * Private, so instances are made only by bind after every lookup has returned a non-null view.
     */
    private RequiredUserInformationSimplifiedBinding(CoordinatorLayout root,
                                                     AppCompatButton requiredInfoCta0, TextInputEditText etLastName0,
                                                     TextInputEditText etName0, LinearLayout llCta0,
                                                     AppCompatTextView text1gdpr0, Toolbar toolbar0,
                                                     AppCompatTextView tvDescription0,
                                                     AppCompatTextView tvLastNameLabel0,
                                                     AppCompatTextView tvNameLabel0) {
        this.root = root;
        this.requiredInfoCta = requiredInfoCta0;
        this.etLastName = etLastName0;
        this.etName = etName0;
        this.llCta = llCta0;
        this.text1gdpr = text1gdpr0;
        this.toolbar = toolbar0;
        this.tvDescription = tvDescription0;
        this.tvLastNameLabel = tvLastNameLabel0;
        this.tvNameLabel = tvNameLabel0;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Can wrap a view built elsewhere from the same layout; the view must contain all nine IDs
     * with matching view types.
     */
    @NonNull
    public static RequiredUserInformationSimplifiedBinding bind(@NonNull View rootView) {

        // The field requiredInfoCta is looked up under the ID btRequiredInfoCta. Because the field
        // name and ID differ, renaming either must keep this pairing.
        AppCompatButton requiredInfoCta = ViewBindings.findChildViewById(rootView, R.id.btRequiredInfoCta);
        if (requiredInfoCta == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btRequiredInfoCta)));
        }

        // Both name fields must be TextInputEditText here; a plain EditText under etName would
        // fail with ClassCastException at this assignment.
        TextInputEditText etLastName = ViewBindings.findChildViewById(rootView, R.id.etLastName);
        if (etLastName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.etLastName)));
        }

        TextInputEditText etName = ViewBindings.findChildViewById(rootView, R.id.etName);
        if (etName == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.etName)));
        }

        // llCta and requiredInfoCta are looked up independently, so the button is found whether or
        // not it sits inside llCta; each ID only has to exist somewhere below rootView.
        LinearLayout llCta = ViewBindings.findChildViewById(rootView, R.id.llCta);
        if (llCta == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.llCta)));
        }

        // Lookups stop at the first failure. For example, with both text1gdpr and tvNameLabel
        // absent, only text1gdpr is reported, since it is checked fifth and the label ninth.
        AppCompatTextView text1gdpr = ViewBindings.findChildViewById(rootView, R.id.text1gdpr);
        if (text1gdpr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.text1gdpr)));
        }

        // This is the AppCompat Toolbar type, so a view of an unrelated class under this ID would
        // fail the cast.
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

        // The root cast runs after all nine lookups, so a wrong root type surfaces only when every
        // child is present.
        return new RequiredUserInformationSimplifiedBinding((CoordinatorLayout) rootView, requiredInfoCta,
                etLastName, etName, llCta, text1gdpr, toolbar,
                tvDescription, tvLastNameLabel, tvNameLabel);
    }

    @NonNull
    public static RequiredUserInformationSimplifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so this call returns the layout's own root. Attaching
        // happens through addView below, which requires a non-null parent when attachToParent is
        // true.
        View rootView = inflater.inflate(R.layout.fragment_required_user_information_simplified, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
