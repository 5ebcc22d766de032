/*
 * Gives typed access to the add-card payment layout, whose root is a ConstraintLayout holding a
 * save button, a ComposeView for card input, two LinearLayout containers, a secure-payment icon
 * and a progress bar. Callers get an instance from inflate, which builds the layout from XML, or
 * from bind, which reads an existing view tree. Both paths end in bind, so once a binding exists
 * every public field refers to a found view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class AddCardPaymentMethodBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, so the root cannot be swapped after construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btSavePaymentMethod;

  @NonNull
  public final ComposeView ccInputCompose;

  @NonNull
  public final LinearLayout flCardContainer;

  @NonNull
  public final ImageView ivSecurePayment;

  @NonNull
  public final LinearLayout llSecurePaymentContainer;

  @NonNull
  public final ProgressBar pbAddCardPaymentMethod;

  /**
   * Private so that only bind can create an instance, after it has checked that every child view
   * exists.
   */
  private AddCardPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btSavePaymentMethod, @NonNull ComposeView ccInputCompose,
      @NonNull LinearLayout flCardContainer, @NonNull ImageView ivSecurePayment,
      @NonNull LinearLayout llSecurePaymentContainer,
      @NonNull ProgressBar pbAddCardPaymentMethod) {
    this.rootView = rootView;
    this.btSavePaymentMethod = btSavePaymentMethod;
    this.ccInputCompose = ccInputCompose;
    this.flCardContainer = flCardContainer;
    this.ivSecurePayment = ivSecurePayment;
    this.llSecurePaymentContainer = llSecurePaymentContainer;
    this.pbAddCardPaymentMethod = pbAddCardPaymentMethod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent; parent, when given, is only used to build the root's layout params.
    View root = inflater.inflate(R.layout.item_add_card_payment_method, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardPaymentMethodBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Leaving this block through any break skips the return and falls to the error path below. For
    // example, if ccInputCompose is absent, id still holds R.id.ccInputCompose when the block is
    // left, and the four later lookups never run.
    missingId: {
      id = R.id.btSavePaymentMethod;
      AppCompatButton btSavePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (btSavePaymentMethod == null) {
        break missingId;
      }

      id = R.id.ccInputCompose;
      ComposeView ccInputCompose = ViewBindings.findChildViewById(rootView, id);
      if (ccInputCompose == null) {
        break missingId;
      }

      id = R.id.flCardContainer;
      LinearLayout flCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCardContainer == null) {
        break missingId;
      }

      id = R.id.ivSecurePayment;
      ImageView ivSecurePayment = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurePayment == null) {
        break missingId;
      }

      id = R.id.llSecurePaymentContainer;
      LinearLayout llSecurePaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSecurePaymentContainer == null) {
        break missingId;
      }

      id = R.id.pbAddCardPaymentMethod;
      ProgressBar pbAddCardPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (pbAddCardPaymentMethod == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new AddCardPaymentMethodBinding((ConstraintLayout) rootView, btSavePaymentMethod,
          ccInputCompose, flCardContainer, ivSecurePayment, llSecurePaymentContainer,
          pbAddCardPaymentMethod);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
