/*
 * Wraps a layout whose root is a single FragmentContainerView and gives callers typed access to
 * it. bind casts the root and stores it as both rootView and container, so both fields refer to
 * one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * View binding for ActivityOtpRequestBinding
 *
 * <p>This class holds references to views in a layout
 */
public final class ActivityOtpRequestBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView container;

  private ActivityOtpRequestBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_otp_request, parent, false);
    // attachToParent true with a null parent throws here, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpRequestBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView container = (FragmentContainerView) rootView;

    return new ActivityOtpRequestBinding((FragmentContainerView) rootView, container);
  }
}
