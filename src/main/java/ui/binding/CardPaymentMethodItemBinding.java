/*
 * Wraps a layout whose root is itself a ComposeView, so there are no children to look up: inflate
 * builds the view, and bind only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class CardPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private CardPaymentMethodItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and not parent. If
    // attachToParent is true, parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.item_add_webview_card_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPaymentMethodItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView and composeView end up as the same object. The cast throws ClassCastException for
    // any other view type.
    ComposeView composeView = (ComposeView) rootView;

    return new CardPaymentMethodItemBinding((ComposeView) rootView, composeView);
  }
}
