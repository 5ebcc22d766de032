/*
 * Binds the transfer result dialog layout: an action button, a close button, a dialog container
 * and two text views under a RelativeLayout root. inflate creates the tree and calls bind, which
 * finds the five children in order. The private constructor runs only when all of them exist.
 * Otherwise bind throws a NullPointerException carrying the missing ID's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTransferTicketResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btDialogAction;

  @NonNull
  public final ImageButton ibCloseButton;

  @NonNull
  public final LinearLayout llDialogLayout;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvEditAction;

  private FragmentTransferTicketResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btDialogAction, @NonNull ImageButton ibCloseButton,
      @NonNull LinearLayout llDialogLayout, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvEditAction) {
    this.rootView = rootView;
    this.btDialogAction = btDialogAction;
    this.ibCloseButton = ibCloseButton;
    this.llDialogLayout = llDialogLayout;
    this.tvDescription = tvDescription;
    this.tvEditAction = tvEditAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferTicketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here. When attachToParent is true, it must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.fragment_transfer_ticket_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferTicketResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id is updated before each lookup, so after a break it identifies exactly the view that was
    // not found.
    missingId: {
      id = R.id.btDialogAction;
      AppCompatButton btDialogAction = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btDialogAction == null) {
        break missingId;
      }

      id = R.id.ibCloseButton;
      // The close button must be an instance of the framework ImageButton, while the action button
      // must be an AppCompatButton. A mismatch throws ClassCastException rather than the
      // missing-view error.
      ImageButton ibCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibCloseButton == null) {
        break missingId;
      }

      id = R.id.llDialogLayout;
      LinearLayout llDialogLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialogLayout == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEditAction;
      AppCompatTextView tvEditAction = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEditAction == null) {
        break missingId;
      }

      // Runs only once all five children were found. The cast requires the layout's top view to be
      // a RelativeLayout.
      return new FragmentTransferTicketResultBinding((RelativeLayout) rootView, btDialogAction,
          ibCloseButton, llDialogLayout, tvDescription, tvEditAction);
    }
    // For example, a layout missing the edit action view passes the first four lookups and fails
    // on the fifth, so the message names the tvEditAction resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
