/*
 * Binds the fragment_order_ticket_preview layout under a LinearLayout root, with three required
 * children: a CardView, a text view and a FrameLayout. inflate builds the tree and passes it to
 * bind. bind resolves the children in order and stops at the first missing one, whose resource
 * name goes into a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentOrderTicketPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final AppCompatTextView tvLabelInformation;

  /**
   * Bound as a FrameLayout, so the view carrying this ID must be a FrameLayout or a subclass of it
   * when bind runs.
   */
  @NonNull
  public final FrameLayout vsTransferTicketsLayoutStub;

  private FragmentOrderTicketPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvContainer, @NonNull AppCompatTextView tvLabelInformation,
      @NonNull FrameLayout vsTransferTicketsLayoutStub) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.tvLabelInformation = tvLabelInformation;
    this.vsTransferTicketsLayoutStub = vsTransferTicketsLayoutStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTicketPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields the root with layout parameters from that
    // parent; the optional addView then attaches it.
    View root = inflater.inflate(R.layout.fragment_order_ticket_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTicketPreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: when cvContainer and tvLabelInformation are found but vsTransferTicketsLayoutStub
    // is not, the break leaves id as R.id.vsTransferTicketsLayoutStub for the message.
    missingId: {
      id = R.id.cvContainer;
      CardView cvContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.tvLabelInformation;
      AppCompatTextView tvLabelInformation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelInformation == null) {
        break missingId;
      }

      id = R.id.vsTransferTicketsLayoutStub;
      FrameLayout vsTransferTicketsLayoutStub = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsTransferTicketsLayoutStub == null) {
        break missingId;
      }

      // The LinearLayout cast on the root is the last check; a different root class throws
      // ClassCastException.
      return new FragmentOrderTicketPreviewBinding((LinearLayout) rootView, cvContainer,
          tvLabelInformation, vsTransferTicketsLayoutStub);
    }
    // Converts the failing ID into its full resource name so the message shows which child is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
