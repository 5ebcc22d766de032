/*
 * Wraps an existing LinearLayout holding a Compose host and a header view. bind finds both
 * children, throwing on the first absent one, then uses rootView itself as both root and layout.
 * There is no inflate method, so the view must be created elsewhere.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.HeaderIconTitleView;

public final class TicketSelectorBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final LinearLayout root;

    /**
     * A view needed from the binding.
     */
    public final androidx.compose.ui.platform.ComposeView composeTicketSelectorView;

    /**
     * A view needed from the binding.
     */
    public final HeaderIconTitleView hivHeader;

    /**
     * A view needed from the binding.
     */
    public final LinearLayout layout;

    private TicketSelectorBinding(LinearLayout root,
                                  androidx.compose.ui.platform.ComposeView composeTicketSelectorView0,
                                  HeaderIconTitleView hivHeader0, LinearLayout layout0) {
        this.root = root;
        this.composeTicketSelectorView = composeTicketSelectorView0;
        this.hivHeader = hivHeader0;
        this.layout = layout0;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TicketSelectorBinding bind(@NonNull View rootView) {

        androidx.compose.ui.platform.ComposeView composeTicketSelectorView = ViewBindings.findChildViewById(rootView, R.id.composeTicketSelectorView);
        if (composeTicketSelectorView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.composeTicketSelectorView)));
        }

        // The field hivHeader reads the snake_case ID hiv_header, unlike the camelCase IDs used
        // elsewhere in this file, so the lookup must use that spelling.
        HeaderIconTitleView hivHeader = ViewBindings.findChildViewById(rootView, R.id.hiv_header);
        if (hivHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hiv_header)));
        }

        // The root cast comes after the child lookups, so a missing child is reported before a
        // wrong root type raises ClassCastException.
        LinearLayout layout = (LinearLayout) rootView;

        // layout is passed as both root and layout, so getRoot() and the layout field return the
        // same object.
        return new TicketSelectorBinding(layout, composeTicketSelectorView, hivHeader, layout);
    }
}
