/*
 * Binds the item_order_details_breakdown_information layout, whose root is itself a
 * BreakdownInformationView and has no child lookups. bind only casts the given view, and that one
 * object fills both root and breakdownView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalverex.fever.R;
import com.jalverex.fever.ticket.order.ui.view.BreakdownInformationView;

import androidx.viewbinding.ViewBinding;

public final class ItemOrderDetailsBreakdownInformationBinding implements ViewBinding {

  private final BreakdownInformationView root;

  /**
   * The same object as root.
   */
  public final BreakdownInformationView breakdownView;

  private ItemOrderDetailsBreakdownInformationBinding(@NonNull BreakdownInformationView rootView,
      @NonNull BreakdownInformationView breakdownView) {
    this.root = rootView;
    this.breakdownView = breakdownView;
  }

  @Override
  @NonNull
  public BreakdownInformationView getRoot() {
    return root;
  }

  @NonNull
  public static ItemOrderDetailsBreakdownInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_details_breakdown_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsBreakdownInformationBinding bind(@NonNull View rootView) {
    // An explicit check, because with no id lookups nothing else would reject a null view; a null
    // rootView throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a BreakdownInformationView.
    BreakdownInformationView breakdownView = (BreakdownInformationView) rootView;

    // Passes the one cast view twice, so getRoot and breakdownView always agree.
    return new ItemOrderDetailsBreakdownInformationBinding(breakdownView, breakdownView);
  }
}
