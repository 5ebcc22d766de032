/*
 * Binds a separator item layout whose ConstraintLayout root contains one AppCompatTextView.
 * inflate builds the tree and delegates to bind, which looks up that single view by id and throws
 * naming it if absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ItemAddPaymentMethodSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView separatorView;

  private ItemAddPaymentMethodSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView separatorView) {
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPaymentMethodSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_payment_method_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPaymentMethodSeparatorBinding bind(@NonNull View rootView) {
    // With only one child, no labeled block or id variable is needed; the id constant is used
    // directly for both the lookup and the error message.
    AppCompatTextView separatorView = ViewBindings.findChildViewById(rootView, R.id.separatorView);
    if (separatorView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.separatorView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the child is found, so a missing child is reported before a wrong
    // root type would be.
    return new ItemAddPaymentMethodSeparatorBinding((ConstraintLayout) rootView, separatorView);
  }
}
