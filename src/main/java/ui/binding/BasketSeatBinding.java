/*
 * Holds typed references to the views of one basket seat row: a delete icon, a ticket counter, a
 * label and title, and two separator views. inflate builds the layout, and bind then resolves each
 * child id in order, failing on the first one absent with an error naming it. The root
 * ConstraintLayout serves both as the container field and as getRoot's result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.TicketCountView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BasketSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TicketCountView counter;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  @NonNull
  public final View horizontalSeparator;

  @NonNull
  public final View verticalSeparator;

  private BasketSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView deleteIcon,
      @NonNull TicketCountView counter, @NonNull TextView label, @NonNull TextView title,
      @NonNull View horizontalSeparator, @NonNull View verticalSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.deleteIcon = deleteIcon;
    this.counter = counter;
    this.label = label;
    this.title = title;
    this.horizontalSeparator = horizontalSeparator;
    this.verticalSeparator = verticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters for the
    // root, while attaching is left to the explicit addView below; if attachToParent is true the
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_free_seating_map_basket_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketSeatBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type fails with ClassCastException
    // before a missing id can be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.ic_delete;
      ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tcv_counter;
      TicketCountView counter = (TicketCountView) ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_horizontal_separator;
      // The separators are kept as plain Views, so no cast is needed and any view type with this
      // id is accepted.
      View horizontalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSeparator == null) {
        break missingId;
      }

      id = R.id.v_vertical_separator;
      View verticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (verticalSeparator == null) {
        break missingId;
      }

      return new BasketSeatBinding((ConstraintLayout) rootView, container, deleteIcon, counter,
          label, title, horizontalSeparator, verticalSeparator);
    }
    // id holds the last id tried; if tv_label is absent, the message carries the resource name of
    // R.id.tv_label and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
