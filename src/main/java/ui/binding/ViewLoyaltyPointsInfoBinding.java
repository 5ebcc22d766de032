/*
 * Binds a layout whose views are added straight into a parent the caller supplies, and that parent
 * then serves as the binding's root. inflate requires the parent, inflates into it and binds the
 * parent itself, so the ten children are looked up below the parent rather than below a separate
 * layout root. bind fails on the first of the ten IDs it cannot find; otherwise it returns a
 * binding of direct references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/**
 * View binding for ViewLoyaltyPointsInfoBinding
 *
 * <p>This class holds references to views in a layout
 */
public final class ViewLoyaltyPointsInfoBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind; when inflate calls
   * bind, it is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivGradient;

  @NonNull
  public final AppCompatImageView ivLoyaltyPointsLocked;

  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final RecyclerView rvLevelProgress;

  @NonNull
  public final AppCompatTextView tvLevelInfoName;

  @NonNull
  public final AppCompatTextView tvLevelInfoSubTitle;

  @NonNull
  public final AppCompatTextView tvLevelInfoTitle;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvPointsAmount;

  private ViewLoyaltyPointsInfoBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivGradient, @NonNull AppCompatImageView ivLoyaltyPointsLocked,
      @NonNull LinearLayout llPoints, @NonNull RecyclerView rvLevelProgress,
      @NonNull AppCompatTextView tvLevelInfoName, @NonNull AppCompatTextView tvLevelInfoSubTitle,
      @NonNull AppCompatTextView tvLevelInfoTitle, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvPointsAmount) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivGradient = ivGradient;
    this.ivLoyaltyPointsLocked = ivLoyaltyPointsLocked;
    this.llPoints = llPoints;
    this.rvLevelProgress = rvLevelProgress;
    this.tvLevelInfoName = tvLevelInfoName;
    this.tvLevelInfoSubTitle = tvLevelInfoSubTitle;
    this.tvLevelInfoTitle = tvLevelInfoTitle;
    this.tvPoints = tvPoints;
    this.tvPointsAmount = tvPointsAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This inflate has no attachToParent option and no nullable parent, so this layout can only be
   * created inside an existing ViewGroup.
   */
  @NonNull
  public static ViewLoyaltyPointsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front, so a null parent fails with a message naming the argument before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null;
    // its return value is not needed, since bind works from parent.
    inflater.inflate(R.layout.view_loyalty_points_info, parent);
    // Binding from parent rather than from an inflated root is what makes getRoot return the
    // container that was passed in.
    return bind(parent);
  }

  @NonNull
  public static ViewLoyaltyPointsInfoBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error below can name the one that returned null.
    int id;
    missingId: {
      // Lookups go in field order from divider to tvPointsAmount; for example, with llPoints
      // absent, the three views before it pass and the break leaves id as R.id.llPoints.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivGradient;
      AppCompatImageView ivGradient = ViewBindings.findChildViewById(rootView, id);
      if (ivGradient == null) {
        break missingId;
      }

      id = R.id.ivLoyaltyPointsLocked;
      AppCompatImageView ivLoyaltyPointsLocked = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyPointsLocked == null) {
        break missingId;
      }

      id = R.id.llPoints;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

      id = R.id.rvLevelProgress;
      RecyclerView rvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelProgress == null) {
        break missingId;
      }

      id = R.id.tvLevelInfoName;
      AppCompatTextView tvLevelInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfoName == null) {
        break missingId;
      }

      id = R.id.tvLevelInfoSubTitle;
      AppCompatTextView tvLevelInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tvLevelInfoTitle;
      AppCompatTextView tvLevelInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvPointsAmount;
      AppCompatTextView tvPointsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsAmount == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View; when called from inflate, it
      // is the parent ViewGroup.
      return new ViewLoyaltyPointsInfoBinding(rootView, divider, ivGradient, ivLoyaltyPointsLocked,
          llPoints, rvLevelProgress, tvLevelInfoName, tvLevelInfoSubTitle, tvLevelInfoTitle,
          tvPoints, tvPointsAmount);
    }
    // Turns the numeric ID into its resource name, so the thrown message names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
