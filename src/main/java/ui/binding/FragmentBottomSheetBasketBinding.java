/*
 * Binds the fragment_bottom_sheet_basket layout: a ConstraintLayout root holding a button, a
 * RecyclerView, three TextViews and two plain Views. bind looks up the seven children by ID in
 * declaration order and breaks out of the missingId block at the first null. It then reports that
 * child's resource name in a NullPointerException. inflate produces the tree and passes it to
 * bind, so both paths apply the same checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentBottomSheetBasketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton bContinue;

  @NonNull
  public final RecyclerView rvBasket;

  /**
   * Kept as a bare View, so any widget class with this ID is accepted without a cast.
   */
  @NonNull
  public final View slideBottomSheet;

  @NonNull
  public final TextView tvBasket;

  @NonNull
  public final TextView tvReleaseSeats;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparator;

  private FragmentBottomSheetBasketBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton bContinue, @NonNull RecyclerView rvBasket,
      @NonNull View slideBottomSheet, @NonNull TextView tvBasket, @NonNull TextView tvReleaseSeats,
      @NonNull TextView tvTitle, @NonNull View vSeparator) {
    this.rootView = rootView;
    this.bContinue = bContinue;
    this.rvBasket = rvBasket;
    this.slideBottomSheet = slideBottomSheet;
    this.tvBasket = tvBasket;
    this.tvReleaseSeats = tvReleaseSeats;
    this.tvTitle = tvTitle;
    this.vSeparator = vSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The tree is added by hand when attachToParent is
    // true, so the value bound is always the layout root.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBasketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if b_continue and rv_basket resolve but slide_bottom_sheet is missing, id holds
    // R.id.slide_bottom_sheet at the break and the exception names it.
    missingId: {
      id = R.id.b_continue;
      AppCompatButton bContinue = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.rv_basket;
      RecyclerView rvBasket = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBasket == null) {
        break missingId;
      }

      id = R.id.slide_bottom_sheet;
      // No cast follows this lookup, so only absence can make it fail; the same holds for
      // v_separator below.
      View slideBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (slideBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_basket;
      TextView tvBasket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBasket == null) {
        break missingId;
      }

      id = R.id.tv_release_seats;
      TextView tvReleaseSeats = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseSeats == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_separator;
      View vSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vSeparator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; each child reference has
      // already been checked non-null.
      return new FragmentBottomSheetBasketBinding((ConstraintLayout) rootView, bContinue, rvBasket,
          slideBottomSheet, tvBasket, tvReleaseSeats, tvTitle, vSeparator);
    }
    // Runs only after a break, with id naming the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
