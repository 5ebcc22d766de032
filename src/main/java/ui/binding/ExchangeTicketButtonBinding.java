/*
 * Wraps the fragment_exchange_ticket_button layout, whose FrameLayout root holds a single required
 * card view; inflate produces the tree and bind validates and wraps it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ExchangeTicketButtonBinding implements ViewBinding {

    /**
     * The root view of this binding.
     */
    private final FrameLayout root;

    /**
     * A view needed from the binding.
     */
    public final CardView cvRescheduleTicketButtonLayout;

    private ExchangeTicketButtonBinding(FrameLayout root,
                                     CardView cvRescheduleTicketButtonLayout0) {
        this.root = root;
        this.cvRescheduleTicketButtonLayout = cvRescheduleTicketButtonLayout0;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Works on any view already built from this layout. rootView must be a FrameLayout and must
     * contain cvRescheduleTicketButtonLayout as a CardView.
     */
    @NonNull
    public static ExchangeTicketButtonBinding bind(@NonNull View rootView) {

        CardView cvRescheduleTicketButtonLayout = ViewBindings.findChildViewById(rootView, R.id.cvRescheduleTicketButtonLayout);
        if (cvRescheduleTicketButtonLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.cvRescheduleTicketButtonLayout)));
        }

        return new ExchangeTicketButtonBinding((FrameLayout) rootView, cvRescheduleTicketButtonLayout);
    }

    @NonNull
    public static ExchangeTicketButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets the parent supply layout params.
        // The call still returns the new root rather than the parent, which is what bind needs.
        View rootView = inflater.inflate(R.layout.fragment_exchange_ticket_button, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because addView is called on it whenever
            // attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
