/*
 * Binds the google_pay layout, which has no child views. The binding only carries its FrameLayout
 * root. Both inflate overloads inflate the layout and wrap the root without any lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binding for google_pay: the empty screen GooglePayActivity shows while the payment sheet is up.
 */
public final class GooglePayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GooglePayBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GooglePayBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GooglePayBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params during inflation, and the view is added to it only when
    // attachToParent is true; a null parent then throws.
    final View root = inflater.inflate(R.layout.google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a FrameLayout.
    return new GooglePayBinding((FrameLayout) root);
  }
}
