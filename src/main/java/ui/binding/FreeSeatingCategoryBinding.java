/*
 * Binds one free-seating category row. inflate creates the row view unattached, optionally adds it
 * to the given parent, and bind resolves the tick icon and the category and price texts by ID into
 * final fields. A missing child raises a NullPointerException naming it; afterwards the binding
 * only exposes those references and the ConstraintLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FreeSeatingCategoryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView tickIcon;

  public final TextView categoryText;

  public final TextView priceText;

  private FreeSeatingCategoryBinding(ConstraintLayout rootView, ImageView tickIcon,
      TextView categoryText, TextView priceText) {
    this.rootView = rootView;
    this.tickIcon = tickIcon;
    this.categoryText = categoryText;
    this.priceText = priceText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater never attaches, and the view is added here afterwards, so bind gets the row
   * itself; a null parent is allowed only with attachToParent false.
   */
  public static FreeSeatingCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_free_seating_map_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if tv_price is absent, id still holds that ID when the break fires, and the message
   * ends with ":id/tv_price".
   */
  public static FreeSeatingCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tick;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws.
      return new FreeSeatingCategoryBinding((ConstraintLayout) rootView, tickIcon, categoryText,
          priceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
