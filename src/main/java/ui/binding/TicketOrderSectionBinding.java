/*
 * Binds the order section. bind requires the button with id btnViewOrder under the given root,
 * then wraps the root and the button so callers read btnViewOrder directly. ContentBinding uses it
 * for its orderSection include.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalverex.fever.R;

/**
 * ViewBinding for {@code ticket_detail_order_section.xml}: the button that opens the order.
 */
public final class TicketOrderSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton btnViewOrder;

    private TicketOrderSectionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnViewOrder) {
        this.rootView = rootView;
        this.btnViewOrder = btnViewOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order and names the first one that is missing.
     */
    @NonNull
    public static TicketOrderSectionBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block with a single exit: the break skips the return and falls through to the
        // throw.
        missingId:
        {
            id = R.id.btnViewOrder;
            AppCompatButton btnViewOrder = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnViewOrder == null) {
                break missingId;
            }

            // The root is cast here too, so an order section whose root is not a LinearLayout
            // fails with ClassCastException.
            return new TicketOrderSectionBinding((LinearLayout) rootView, btnViewOrder);
        }
        // Only btnViewOrder can be missing at this point, so the message always names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
