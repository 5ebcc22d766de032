/*
 * Gives typed access to the vouchers layout, a RelativeLayout root holding an EmptyCaseView, a
 * loading spinner image and a RecyclerView. inflate builds the layout and passes it to bind, which
 * finds the three children by id and either returns a complete binding or throws naming the first
 * missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.EmptyCaseView;

public final class VouchersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyCaseView ecOverlay;

  @NonNull
  public final ImageView ivLoadingSpinner;

  @NonNull
  public final RecyclerView rvVouchers;

  private VouchersBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyCaseView ecOverlay, @NonNull ImageView ivLoadingSpinner,
      @NonNull RecyclerView rvVouchers) {
    this.rootView = rootView;
    this.ecOverlay = ecOverlay;
    this.ivLoadingSpinner = ivLoadingSpinner;
    this.rvVouchers = rvVouchers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; when attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Order is ecOverlay, ivLoadingSpinner, rvVouchers; if both the spinner and the list are
    // absent, only the spinner's id is reported, because the lookup stops at the first null.
    missingId: {
      id = R.id.ecOverlay;
      EmptyCaseView ecOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      id = R.id.ivLoadingSpinner;
      ImageView ivLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.rvVouchers;
      RecyclerView rvVouchers = ViewBindings.findChildViewById(rootView, id);
      if (rvVouchers == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another type throws ClassCastException even when
      // all three children exist.
      return new VouchersBinding((RelativeLayout) rootView, ecOverlay, ivLoadingSpinner, rvVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
