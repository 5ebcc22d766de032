/*
 * Binds the fragment_summary checkout layout: a ConstraintLayout root holding a scroll view, a
 * header container, three ComposeView hosts, payment-method rows, icons, two buttons, an
 * installments view, a loyalty benefit preview and a release-seats text. inflate builds the tree
 * and calls bind. bind resolves twenty-two children one by one and stops at the first absent id,
 * throwing with that id's resource name. Twenty-three public fields come out, because container is
 * the root itself rather than a looked-up child.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.loyalty.ui.view.LoyaltyBenefitPreviewView;
import com.jalverex.fever.payment.ui.installments.ui.CheckoutInstallmentsView;

public final class SummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also published through the container field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LoyaltyBenefitPreviewView benefitPreviewView;

  @NonNull
  public final AppCompatButton addPaymentMethodButton;

  @NonNull
  public final AppCompatButton purchaseSummaryButton;

  @NonNull
  public final ComposeView termsContainer;

  @NonNull
  public final FrameLayout paymentMethodButtonContainer;

  @NonNull
  public final FrameLayout paymentMethodContainer;

  @NonNull
  public final ComposeView headerContent;

  @NonNull
  public final CheckoutInstallmentsView installmentsView;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final ImageView purchaseLoadingSpinner;

  @NonNull
  public final ImageView securePaymentIcon;

  @NonNull
  public final LinearLayout securePaymentContainer;

  /**
   * Typed as RelativeLayout, so callers get RelativeLayout methods through this field whatever its
   * id prefix suggests.
   */
  @NonNull
  public final RelativeLayout selectedPaymentMethod;

  @NonNull
  public final ComposeView paymentSelectorContent;

  /**
   * Typed as FrameLayout, not ProgressBar, so only FrameLayout methods are available through this
   * field.
   */
  @NonNull
  public final FrameLayout paymentMethodLoading;

  @NonNull
  public final RecyclerView paymentMethodLogos;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Not a separate child: bind stores the root here, so container and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout summaryHeaderContainer;

  @NonNull
  public final AppCompatTextView changePaymentMethodText;

  @NonNull
  public final AppCompatTextView paymentMethodSubtitle;

  @NonNull
  public final AppCompatTextView paymentMethodTitle;

  @NonNull
  public final TextView releaseSeatsText;

  /**
   * Twenty-four positional parameters, several sharing a type: four FrameLayout, three ImageView,
   * three ComposeView and three AppCompatTextView. A reordered call within one type still compiles
   * but stores views under the wrong fields.
   */
  private SummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoyaltyBenefitPreviewView benefitPreviewView,
      @NonNull AppCompatButton addPaymentMethodButton,
      @NonNull AppCompatButton purchaseSummaryButton, @NonNull ComposeView termsContainer,
      @NonNull FrameLayout paymentMethodButtonContainer,
      @NonNull FrameLayout paymentMethodContainer, @NonNull ComposeView headerContent,
      @NonNull CheckoutInstallmentsView installmentsView, @NonNull ImageView paymentMethodIcon,
      @NonNull ImageView purchaseLoadingSpinner, @NonNull ImageView securePaymentIcon,
      @NonNull LinearLayout securePaymentContainer, @NonNull RelativeLayout selectedPaymentMethod,
      @NonNull ComposeView paymentSelectorContent, @NonNull FrameLayout paymentMethodLoading,
      @NonNull RecyclerView paymentMethodLogos, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout summaryHeaderContainer,
      @NonNull AppCompatTextView changePaymentMethodText,
      @NonNull AppCompatTextView paymentMethodSubtitle,
      @NonNull AppCompatTextView paymentMethodTitle, @NonNull TextView releaseSeatsText) {
    this.root = rootView;
    this.benefitPreviewView = benefitPreviewView;
    this.addPaymentMethodButton = addPaymentMethodButton;
    this.purchaseSummaryButton = purchaseSummaryButton;
    this.termsContainer = termsContainer;
    this.paymentMethodButtonContainer = paymentMethodButtonContainer;
    this.paymentMethodContainer = paymentMethodContainer;
    this.headerContent = headerContent;
    this.installmentsView = installmentsView;
    this.paymentMethodIcon = paymentMethodIcon;
    this.purchaseLoadingSpinner = purchaseLoadingSpinner;
    this.securePaymentIcon = securePaymentIcon;
    this.securePaymentContainer = securePaymentContainer;
    this.selectedPaymentMethod = selectedPaymentMethod;
    this.paymentSelectorContent = paymentSelectorContent;
    this.paymentMethodLoading = paymentMethodLoading;
    this.paymentMethodLogos = paymentMethodLogos;
    this.scrollView = scrollView;
    this.container = container;
    this.summaryHeaderContainer = summaryHeaderContainer;
    this.changePaymentMethodText = changePaymentMethodText;
    this.paymentMethodSubtitle = paymentMethodSubtitle;
    this.paymentMethodTitle = paymentMethodTitle;
    this.releaseSeatsText = releaseSeatsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while adding is done below only on request; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // id always holds the lookup in progress, so the message names the first missing child in this
    // order. If both installmentsView and tv_release_seats are absent, only installmentsView is
    // reported.
    missingId: {
      id = R.id.benefitPreviewView;
      LoyaltyBenefitPreviewView benefitPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (benefitPreviewView == null) {
        break missingId;
      }

      id = R.id.btAddPaymentMethod;
      AppCompatButton addPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.btPurchaseSummaryButton;
      AppCompatButton purchaseSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSummaryButton == null) {
        break missingId;
      }

      id = R.id.cv_purchase_terms_container;
      ComposeView termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.flPaymentMethodButtonContainer;
      FrameLayout paymentMethodButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodButtonContainer == null) {
        break missingId;
      }

      id = R.id.flPaymentMethodContainer;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.headerComposeContent;
      ComposeView headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.installmentsView;
      CheckoutInstallmentsView installmentsView = ViewBindings.findChildViewById(rootView, id);
      if (installmentsView == null) {
        break missingId;
      }

      id = R.id.ivPaymentMethodIcon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.ivPurchaseLoadingSpinner;
      ImageView purchaseLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.ivSecurePayment;
      ImageView securePaymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (securePaymentIcon == null) {
        break missingId;
      }

      id = R.id.llSecurePaymentContainer;
      LinearLayout securePaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (securePaymentContainer == null) {
        break missingId;
      }

      id = R.id.llSelectedPaymentMethod;
      RelativeLayout selectedPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (selectedPaymentMethod == null) {
        break missingId;
      }

      id = R.id.payment_selector_compose_content;
      ComposeView paymentSelectorContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectorContent == null) {
        break missingId;
      }

      id = R.id.pbPaymentMethodLoading;
      FrameLayout paymentMethodLoading = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLoading == null) {
        break missingId;
      }

      id = R.id.rvPaymentMethodLogos;
      RecyclerView paymentMethodLogos = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodLogos == null) {
        break missingId;
      }

      // This id constant is read from the chat library's R class rather than the app's, so the
      // lookup succeeds only if that constant equals the id the layout assigns to the scroll view.
      id = zendesk.chat.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Taken from rootView directly, because ViewBindings searches only below the root and never
      // matches the root itself. The cast also means a root of another type fails here with
      // ClassCastException, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.summaryHeaderFragmentContainer;
      FrameLayout summaryHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tvChangePaymentMethod;
      AppCompatTextView changePaymentMethodText = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethodText == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodSubtitle;
      AppCompatTextView paymentMethodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethodTitle;
      AppCompatTextView paymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.tv_release_seats;
      TextView releaseSeatsText = ViewBindings.findChildViewById(rootView, id);
      if (releaseSeatsText == null) {
        break missingId;
      }

      // container and the first argument are the same object, so root and container end up
      // pointing at one view.
      return new SummaryBinding((ConstraintLayout) rootView, benefitPreviewView,
          addPaymentMethodButton, purchaseSummaryButton, termsContainer,
          paymentMethodButtonContainer, paymentMethodContainer, headerContent, installmentsView,
          paymentMethodIcon, purchaseLoadingSpinner, securePaymentIcon, securePaymentContainer,
          selectedPaymentMethod, paymentSelectorContent, paymentMethodLoading, paymentMethodLogos,
          scrollView, container, summaryHeaderContainer, changePaymentMethodText,
          paymentMethodSubtitle, paymentMethodTitle, releaseSeatsText);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
