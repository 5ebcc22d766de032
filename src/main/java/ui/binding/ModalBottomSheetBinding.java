/*
 * Binds the layout_modal_bottom_sheet layout, a ConstraintLayout holding a close button, a Compose
 * host, a fragment container, a header separator, a puller view and a title. inflate builds the
 * tree from the layout and optionally adds it to a parent before binding. bind resolves all six
 * children and wraps them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ModalBottomSheetBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * A view needed from the binding.
     */
    public final android.widget.ImageView btnClose;

    /**
     * A view needed from the binding.
     */
    public final androidx.compose.ui.platform.ComposeView composeContent;

    /**
     * A view needed from the binding.
     */
    public final androidx.fragment.app.FragmentContainerView container;

    /**
     * A view needed from the binding.
     */
    public final View headerSeparator;

    /**
     * A view needed from the binding.
     */
    public final View ivPuller;

    /**
     * A view needed from the binding.
     */
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    /**
     * Types are fully qualified here rather than imported. The constructor is private, so each
     * instance comes through bind with all six views non-null.
     */
    private ModalBottomSheetBinding(androidx.constraintlayout.widget.ConstraintLayout root,
                               android.widget.ImageView btnClose0,
                               androidx.compose.ui.platform.ComposeView composeContent0,
                               androidx.fragment.app.FragmentContainerView container0,
                               View headerSeparator0,
                               View ivPuller0,
                               androidx.appcompat.widget.AppCompatTextView tvTitle0) {
        this.root = root;
        this.btnClose = btnClose0;
        this.composeContent = composeContent0;
        this.container = container0;
        this.headerSeparator = headerSeparator0;
        this.ivPuller = ivPuller0;
        this.tvTitle = tvTitle0;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModalBottomSheetBinding bind(@NonNull View rootView) {

        // Lookups run in this order and stop at the first failure. For example, a layout lacking
        // both btnClose and tvTitle reports only btnClose.
        android.widget.ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btnClose);
        if (btnClose == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnClose)));
        }

        androidx.compose.ui.platform.ComposeView composeContent = ViewBindings.findChildViewById(rootView, R.id.composeContent);
        if (composeContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.composeContent)));
        }

        // This ID is taken from another package's R class rather than the app's own, so the
        // layout's container must carry that package's container ID for the lookup to succeed.
        androidx.fragment.app.FragmentContainerView container = ViewBindings.findChildViewById(rootView, com.zendesk.sdk.R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.zendesk.sdk.R.id.container)));
        }

        // headerSeparator and ivPuller are bound as plain View, so any view type with these IDs
        // passes; only the ID is checked.
        View headerSeparator = ViewBindings.findChildViewById(rootView, R.id.headerSeparator);
        if (headerSeparator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.headerSeparator)));
        }

        View ivPuller = ViewBindings.findChildViewById(rootView, R.id.ivPuller);
        if (ivPuller == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivPuller)));
        }

        androidx.appcompat.widget.AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvTitle)));
        }

        // The root cast comes after all six lookups, so a missing child is reported ahead of a
        // wrong root type.
        return new ModalBottomSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, btnClose, composeContent, container, headerSeparator, ivPuller, tvTitle);
    }

    @NonNull
    public static ModalBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns this layout's root and not the
        // parent. Attaching, when requested, is done by addView, which needs parent to be
        // non-null.
        View rootView = inflater.inflate(R.layout.layout_modal_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
