/*
 * Inflates or wraps a LinearLayout-rooted voucher item and exposes its FrameLayout and HTML text
 * view as typed, non-null fields. Callers either go through inflate, which always ends in bind, or
 * call bind on a view they already have. bind looks up each child by ID in a fixed order and fails
 * on the first one that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.FeverHtmlTextView;

public final class AddVoucherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAddNewVoucher;

  @NonNull
  public final FeverHtmlTextView tvVouchersInstructions;

  private AddVoucherItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flAddNewVoucher, @NonNull FeverHtmlTextView tvVouchersInstructions) {
    this.rootView = rootView;
    this.flAddNewVoucher = flAddNewVoucher;
    this.tvVouchersInstructions = tvVouchersInstructions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater use parent's layout params
    // without attaching. Attaching is done by hand below, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_add_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddVoucherItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed,
      // and the error message names that view.
      id = R.id.flAddNewVoucher;
      FrameLayout flAddNewVoucher = ViewBindings.findChildViewById(rootView, id);
      if (flAddNewVoucher == null) {
        break missingId;
      }
      id = R.id.tvVouchersInstructions;
      FeverHtmlTextView tvVouchersInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvVouchersInstructions == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new AddVoucherItemBinding((LinearLayout) rootView, flAddNewVoucher,
          tvVouchersInstructions);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
