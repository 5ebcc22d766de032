/*
 * Wraps the transfer tickets button layout: a FrameLayout root holding one CardView found by ID.
 * inflate builds the tree and defers to bind, which either returns the binding or throws naming
 * the missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentTransferTicketsButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final CardView transferTicketButtonLayout;

  private FragmentTransferTicketsButtonBinding(FrameLayout rootView,
      CardView transferTicketButtonLayout) {
    this.rootView = rootView;
    this.transferTicketButtonLayout = transferTicketButtonLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentTransferTicketsButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transfer_tickets_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentTransferTicketsButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cvTransferTicketButtonLayout;
      // Only one child is required, so when the throw below runs, id can only hold
      // cvTransferTicketButtonLayout.
      CardView transferTicketButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferTicketButtonLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout and otherwise throws
      // ClassCastException.
      return new FragmentTransferTicketsButtonBinding((FrameLayout) rootView,
          transferTicketButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
