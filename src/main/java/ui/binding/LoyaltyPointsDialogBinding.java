/*
 * Binds a ConstraintLayout-rooted dialog layout that holds a button, a close image, a TabLayout
 * and a ViewPager2. inflate creates the views detached from parent, optionally adds them, and
 * hands the root to bind. bind looks up the four children in declared order and builds the binding
 * only when all of them are present, so every public field is non-null once an instance exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;
import com.google.android.material.tabs.TabLayout;

public final class LoyaltyPointsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton ctaLoyaltyPoints;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final ViewPager2 vpLoyaltyOnboarding;

  private LoyaltyPointsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton ctaLoyaltyPoints, @NonNull AppCompatImageView ivClose,
      @NonNull TabLayout tlIndicator, @NonNull ViewPager2 vpLoyaltyOnboarding) {
    this.rootView = rootView;
    this.ctaLoyaltyPoints = ctaLoyaltyPoints;
    this.ivClose = ivClose;
    this.tlIndicator = tlIndicator;
    this.vpLoyaltyOnboarding = vpLoyaltyOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyPointsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets its layout params apply without attaching. If
    // attachToParent is true, parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_loyalty_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyPointsDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the first absent child.
    // For example, if only vpLoyaltyOnboarding is missing, the message ends in its resource name.
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.ctaLoyaltyPoints;
      AppCompatButton ctaLoyaltyPoints = ViewBindings.findChildViewById(rootView, id);
      if (ctaLoyaltyPoints == null) {
        break missingId;
      }
      // This child's resource ID uses the snake_case name iv_close, while its field is ivClose.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tlIndicator;
      TabLayout tlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tlIndicator == null) {
        break missingId;
      }
      id = R.id.vpLoyaltyOnboarding;
      ViewPager2 vpLoyaltyOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (vpLoyaltyOnboarding == null) {
        break missingId;
      }
      return new LoyaltyPointsDialogBinding((ConstraintLayout) rootView, ctaLoyaltyPoints, ivClose,
          tlIndicator, vpLoyaltyOnboarding);
    }
    // getResourceName turns the numeric ID into a "package:id/entry" string for the message. It
    // throws Resources.NotFoundException for an ID that is not in the resource table.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
