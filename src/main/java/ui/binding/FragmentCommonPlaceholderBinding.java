/*
 * Binds the fragment_common_placeholder layout: a RelativeLayout root with eight required
 * children. The children include a buy button, an error area, a progress container, a holder
 * container and a loyalty disclaimer view. inflate produces the tree, and bind checks the ids one
 * after another, building the immutable holder only after every lookup succeeds. The first missing
 * id stops the checks and is reported by name in a NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;

import com.jalverex.fever.R;
import com.jalverex.fever.loyalty.ui.view.LoyaltyPointsBenefitsDisclaimerView;
import com.jalverex.shared_ui.common.view.EmptyCaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommonPlaceholderBinding implements ViewBinding {

  private final RelativeLayout root;

  public final AppCompatButton buyButton;

  public final ComposeView errorAlertContainer;

  public final EmptyCaseView emptyCaseView;

  public final FrameLayout errorContainer;

  public final FrameLayout prePurchaseProgressContainer;

  /**
   * Found under id fragment_common_holder_container; like every field here, it is never null,
   * because bind only constructs after all lookups succeed.
   */
  @NonNull
  public final FrameLayout commonHolderContainer;

  public final ImageView loadingSpinner;

  /**
   * Found under id viewLoyaltyDisclaimer; bind casts to this exact class.
   */
  @NonNull
  public final LoyaltyPointsBenefitsDisclaimerView disclaimerView;

  /**
   * The argument order matches the order of the lookups in bind.
   */
  private FragmentCommonPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btPlanDetailBuy, @NonNull ComposeView cvErrorAlertContainer,
      @NonNull EmptyCaseView ecOverlay, @NonNull FrameLayout flErrorContainer,
      @NonNull FrameLayout flPrePurchaseProgressContainer,
      @NonNull FrameLayout fragmentCommonHolderContainer, @NonNull ImageView ivLoadingSpinner,
      @NonNull LoyaltyPointsBenefitsDisclaimerView viewLoyaltyDisclaimer) {
    this.root = rootView;
    this.buyButton = btPlanDetailBuy;
    this.errorAlertContainer = cvErrorAlertContainer;
    this.emptyCaseView = ecOverlay;
    this.errorContainer = flErrorContainer;
    this.prePurchaseProgressContainer = flPrePurchaseProgressContainer;
    this.commonHolderContainer = fragmentCommonHolderContainer;
    this.loadingSpinner = ivLoadingSpinner;
    this.disclaimerView = viewLoyaltyDisclaimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCommonPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then optionally attaches, so bind always sees the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_common_placeholder, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, a layout without flErrorContainer passes the first three checks, leaves id as
    // R.id.flErrorContainer and skips the remaining four lookups.
    missingId: {
      id = R.id.btPlanDetailBuy;
      AppCompatButton btPlanDetailBuy = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btPlanDetailBuy == null) {
        break missingId;
      }

      id = R.id.cv_error_alert_container;
      ComposeView cvErrorAlertContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvErrorAlertContainer == null) {
        break missingId;
      }

      id = R.id.ecOverlay;
      EmptyCaseView ecOverlay = (EmptyCaseView) ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      id = R.id.flErrorContainer;
      FrameLayout flErrorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flErrorContainer == null) {
        break missingId;
      }

      id = R.id.flPrePurchaseProgressContainer;
      FrameLayout flPrePurchaseProgressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPrePurchaseProgressContainer == null) {
        break missingId;
      }

      id = R.id.fragment_common_holder_container;
      FrameLayout fragmentCommonHolderContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentCommonHolderContainer == null) {
        break missingId;
      }

      id = R.id.ivLoadingSpinner;
      ImageView ivLoadingSpinner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.viewLoyaltyDisclaimer;
      // The view under this id must be a LoyaltyPointsBenefitsDisclaimerView or a subclass; any
      // other class throws ClassCastException.
      LoyaltyPointsBenefitsDisclaimerView viewLoyaltyDisclaimer =
          (LoyaltyPointsBenefitsDisclaimerView) ViewBindings.findChildViewById(rootView, id);
      if (viewLoyaltyDisclaimer == null) {
        break missingId;
      }

      // Reached only once all eight children were found; the RelativeLayout cast also fixes the
      // type that getRoot returns.
      return new FragmentCommonPlaceholderBinding((RelativeLayout) rootView, btPlanDetailBuy,
          cvErrorAlertContainer, ecOverlay, flErrorContainer, flPrePurchaseProgressContainer,
          fragmentCommonHolderContainer, ivLoadingSpinner, viewLoyaltyDisclaimer);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
