/*
 * Binds the item_session_detail_booking_fees layout, a ConstraintLayout root with two required
 * TextViews; inflate creates the view and bind verifies both ids before building the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ItemSessionDetailBookingFeesBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView tvFeeDetails;

    public final TextView tvTicketsNumber;

    private ItemSessionDetailBookingFeesBinding(ConstraintLayout root, TextView tvFeeDetails,
            TextView tvTicketsNumber) {
        this.root = root;
        this.tvFeeDetails = tvFeeDetails;
        this.tvTicketsNumber = tvTicketsNumber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ItemSessionDetailBookingFeesBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of the flag, so parent only supplies layout params
        // and addView below attaches the view when asked.
        View root = inflater.inflate(R.layout.item_session_detail_booking_fees, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSessionDetailBookingFeesBinding bind(View rootView) {
        int id;
        missingId: {
            // Looked up first; if absent, the second lookup never runs and id stays
            // R.id.tvFeeDetails for the message.
            id = R.id.tvFeeDetails;
            TextView tvFeeDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeDetails == null) {
                break missingId;
            }

            // Overwrites id, so a failure here reports R.id.tvTicketsNumber instead.
            id = R.id.tvTicketsNumber;
            TextView tvTicketsNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketsNumber == null) {
                break missingId;
            }

            return new ItemSessionDetailBookingFeesBinding((ConstraintLayout) rootView,
                    tvFeeDetails, tvTicketsNumber);
        }
        // The resource name comes from rootView's Resources, turning the integer id into a
        // readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
