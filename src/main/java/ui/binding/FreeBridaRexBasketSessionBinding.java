/*
 * Binds the item_free_seating_map_basket_session layout, giving typed access to its label, price
 * and title text views and a separator under a ConstraintLayout root. inflate creates the tree and
 * passes it to bind, which checks the four children in order and throws naming the first one
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FreeBridaRexBasketSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final View separator;

  /**
   * Private; the only path to an instance is bind, once all four lookups have succeeded.
   */
  private FreeBridaRexBasketSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull TextView price, @NonNull TextView title,
      @NonNull View separator) {
    this.root = rootView;
    this.label = label;
    this.price = price;
    this.title = title;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FreeBridaRexBasketSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the parent;
    // attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_free_seating_map_basket_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeBridaRexBasketSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The separator is assigned to a plain View, so any view class carrying this id passes. The
      // text views instead need their view to be a TextView.
      id = R.id.v_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout, even
      // after every child was found.
      return new FreeBridaRexBasketSessionBinding((ConstraintLayout) rootView, label, price, title,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
