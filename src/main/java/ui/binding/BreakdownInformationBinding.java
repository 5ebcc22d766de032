/*
 * Holds typed references to the views of the view_breakdown_information layout, whose root is a
 * ConstraintLayout. inflate builds the view tree from that layout and hands the root to bind. bind
 * looks up seven required descendants by ID in a fixed order and passes them, with the root, to
 * the private constructor. A binding is built only after every lookup has succeeded, so each
 * public field is non-null for its whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class BreakdownInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chevronContainer;

  @NonNull
  public final AppCompatImageView chevronDown;

  @NonNull
  public final AppCompatImageView chevronUp;

  @NonNull
  public final RecyclerView priceBreakdown;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView ticketNumber;

  @NonNull
  public final AppCompatTextView totalPrice;

  private BreakdownInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chevronContainer, @NonNull AppCompatImageView chevronDown,
      @NonNull AppCompatImageView chevronUp, @NonNull RecyclerView priceBreakdown,
      @NonNull AppCompatTextView label, @NonNull AppCompatTextView ticketNumber,
      @NonNull AppCompatTextView totalPrice) {
    this.rootView = rootView;
    this.chevronContainer = chevronContainer;
    this.chevronDown = chevronDown;
    this.chevronUp = chevronUp;
    this.priceBreakdown = priceBreakdown;
    this.label = label;
    this.ticketNumber = ticketNumber;
    this.totalPrice = totalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakdownInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params that suit parent
    // without attaching it; attachment, if asked for, happens just below. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_breakdown_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakdownInformationBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup. When a lookup returns null and the block is left
    // early, id still names that first missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.flChevron;
      FrameLayout chevronContainer = ViewBindings.findChildViewById(rootView, id);
      if (chevronContainer == null) {
        break missingId;
      }

      id = R.id.ivChevronDown;
      AppCompatImageView chevronDown = ViewBindings.findChildViewById(rootView, id);
      if (chevronDown == null) {
        break missingId;
      }

      id = R.id.ivChevronUp;
      AppCompatImageView chevronUp = ViewBindings.findChildViewById(rootView, id);
      if (chevronUp == null) {
        break missingId;
      }

      id = R.id.rvPriceBreakdown;
      RecyclerView priceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (priceBreakdown == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvTicketNumber;
      AppCompatTextView ticketNumber = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumber == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      AppCompatTextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view error.
      return new BreakdownInformationBinding((ConstraintLayout) rootView, chevronContainer,
          chevronDown, chevronUp, priceBreakdown, label, ticketNumber, totalPrice);
    }
    // For example, if flChevron and both chevrons are found but rvPriceBreakdown is not, id is
    // R.id.rvPriceBreakdown and the message ends with the resource name id/rvPriceBreakdown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
