/*
 * Binds the ticket count stepper: inflate builds its layout, and bind finds the background row,
 * the decrease and increase buttons and the count text, keeping them as final fields. A missing
 * view fails the binding at once with an exception naming that view's id, so no caller ever holds
 * a partly bound stepper.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/**
 * Holds the views of the ticket count stepper: the count between the decrease and increase
 * buttons, inside a row whose background can be replaced.
 */
public final class SortingType implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tvCustomBackground;

  @NonNull
  public final ImageView tvDecreaseTickets;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ImageView tvIncreaseTickets;

  private SortingType(@NonNull View rootView, @NonNull LinearLayout tvCustomBackground,
      @NonNull ImageView tvDecreaseTickets, @NonNull TextView tvCount,
      @NonNull ImageView tvIncreaseTickets) {
    this.rootView = rootView;
    this.tvCustomBackground = tvCustomBackground;
    this.tvDecreaseTickets = tvDecreaseTickets;
    this.tvCount = tvCount;
    this.tvIncreaseTickets = tvIncreaseTickets;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SortingType inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching, then adding the view, keeps root as the inflated layout itself,
    // which bind needs; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_ticket_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortingType bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its check, so a break leaves id holding the view that was
    // missing; the method returns only once all four views are found.
    missingId: {
      id = R.id.tvCustomBackground;
      LinearLayout tvCustomBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBackground == null) {
        break missingId;
      }

      id = R.id.tvDecreaseTickets;
      ImageView tvDecreaseTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvDecreaseTickets == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvIncreaseTickets;
      ImageView tvIncreaseTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseTickets == null) {
        break missingId;
      }

      return new SortingType(rootView, tvCustomBackground, tvDecreaseTickets, tvCount,
          tvIncreaseTickets);
    }
    // getResourceName turns the number into a readable name of the form package:id/tvCount for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
