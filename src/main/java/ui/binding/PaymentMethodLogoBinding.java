/*
 * Wraps a layout whose root is a single ImageView, exposing that one view both as the root and as
 * logoImage.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class PaymentMethodLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView logoImage;

  private PaymentMethodLogoBinding(@NonNull ImageView rootView, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_method_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodLogoBinding bind(@NonNull View rootView) {
    // Fails with a message naming the argument when rootView is null, since the annotation alone
    // is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is the image, so rootView and logoImage are the same
    // object, and a root that is not an ImageView throws ClassCastException.
    ImageView logoImage = (ImageView) rootView;

    return new PaymentMethodLogoBinding((ImageView) rootView, logoImage);
  }
}
