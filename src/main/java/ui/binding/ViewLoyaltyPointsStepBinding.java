/*
 * Binds view_loyalty_points_step, whose views are inflated directly into a parent the caller
 * supplies rather than under a root of their own. inflate therefore attaches the layout to parent
 * and binds against parent, which makes parent the view that getRoot returns. bind then looks up
 * five children inside that root by id. It builds the holder only when all five are present, and
 * otherwise throws with the first missing id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewLoyaltyPointsStepBinding implements ViewBinding {

  /**
   * Typed as plain View because it is whatever container bind receives, such as the parent given
   * to inflate.
   */
  private final View root;

  @NonNull
  public final AppCompatImageView selectedIcon;

  public final AppCompatImageView starIcon;

  /**
   * LinearLayoutCompat found under id llRoot; it is a child of root, not the root itself.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  public final AppCompatTextView benefitText;

  public final AppCompatTextView pointsText;

  private ViewLoyaltyPointsStepBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivSelectedIcon, @NonNull AppCompatImageView ivStar,
      @NonNull LinearLayoutCompat llRoot, @NonNull AppCompatTextView tvStepBenefit,
      @NonNull AppCompatTextView tvStepPoints) {
    this.root = rootView;
    this.selectedIcon = ivSelectedIcon;
    this.starIcon = ivStar;
    this.rootLayout = llRoot;
    this.benefitText = tvStepBenefit;
    this.pointsText = tvStepPoints;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no attachToParent flag: the parent is mandatory, because it serves as the container
   * and the root of the binding.
   */
  @NonNull
  public static ViewLoyaltyPointsStepBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a missing parent fails with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to a non-null parent; its return value is
    // ignored, and parent is bound instead.
    inflater.inflate(R.layout.view_loyalty_points_step, parent);
    // bind searches parent for the five ids, so the views just inflated must end up among its
    // children.
    return bind(parent);
  }

  @NonNull
  public static ViewLoyaltyPointsStepBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With ivStar absent, the first check passes and id stays R.id.ivStar when the block is left.
    missingId: {
      id = R.id.ivSelectedIcon;
      AppCompatImageView ivSelectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIcon == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayoutCompat llRoot = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tvStepBenefit;
      AppCompatTextView tvStepBenefit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepBenefit == null) {
        break missingId;
      }

      id = R.id.tvStepPoints;
      AppCompatTextView tvStepPoints = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStepPoints == null) {
        break missingId;
      }

      // rootView is stored without a cast, since any View may serve as root here.
      return new ViewLoyaltyPointsStepBinding(rootView, ivSelectedIcon, ivStar, llRoot,
          tvStepBenefit, tvStepPoints);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
