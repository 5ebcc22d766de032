/*
 * Binds the item_loyalty_points_selector_header layout, a ConstraintLayout root with two required
 * text views. bind looks up tvAvailablePoints and then tvSelectPointsInfo, breaking to the error
 * path at the first null. inflate builds the tree and returns bind's result.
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

public final class ItemLoyaltyPointsSelectorHeaderBinding implements ViewBinding {
  /**
   * Set only by the constructor, which only bind calls after its lookups and cast have passed, so
   * the root and the two view fields are non-null once an instance exists.
   */
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvAvailablePoints;

  public final AppCompatTextView tvSelectPointsInfo;

  private ItemLoyaltyPointsSelectorHeaderBinding(ConstraintLayout rootView,
      AppCompatTextView tvAvailablePoints, AppCompatTextView tvSelectPointsInfo) {
    this.rootView = rootView;
    this.tvAvailablePoints = tvAvailablePoints;
    this.tvSelectPointsInfo = tvSelectPointsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyPointsSelectorHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Example: if tvAvailablePoints is missing, the first break fires with id set to
    // R.id.tvAvailablePoints and tvSelectPointsInfo is never looked up.
    missingId: {
      id = R.id.tvAvailablePoints;
      AppCompatTextView tvAvailablePoints = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePoints == null) {
        break missingId;
      }

      id = R.id.tvSelectPointsInfo;
      AppCompatTextView tvSelectPointsInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPointsInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemLoyaltyPointsSelectorHeaderBinding((ConstraintLayout) rootView,
          tvAvailablePoints, tvSelectPointsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLoyaltyPointsSelectorHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; the optional attachment happens
    // next, and the layout root is what gets bound.
    View root = inflater.inflate(R.layout.item_loyalty_points_selector_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
