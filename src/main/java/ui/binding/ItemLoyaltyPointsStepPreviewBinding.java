/*
 * Wraps the item_loyalty_points_step_preview layout, whose root is a LoyaltyPointsStepView with no
 * bound children. bind rejects null and casts the root, and inflate creates the tree and passes it
 * to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsStepView;

public final class ItemLoyaltyPointsStepPreviewBinding implements ViewBinding {
  @NonNull
  private final LoyaltyPointsStepView rootView;

  private ItemLoyaltyPointsStepPreviewBinding(@NonNull LoyaltyPointsStepView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoyaltyPointsStepView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyPointsStepPreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LoyaltyPointsStepView or a subclass of it fails this cast with
    // ClassCastException.
    return new ItemLoyaltyPointsStepPreviewBinding((LoyaltyPointsStepView) rootView);
  }

  @NonNull
  public static ItemLoyaltyPointsStepPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the value bound is the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.item_loyalty_points_step_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
