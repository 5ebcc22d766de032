/*
 * Binds the splash layout that holds the fragment container. Both inflate overloads inflate
 * activity_splash and end in bind. bind checks that fragment_container exists and keeps it beside
 * the FrameLayout root.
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
 * Binding for activity_splash: a root holding the container that SplashActivity puts its
 * fragment in.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivitySplashBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets false and the root is added by hand below, so a parent only lends its
    // layout params unless attaching is asked for. With attachToParent true, a null parent makes
    // addView throw.
    final View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull final View rootView) {
    final FrameLayout fragmentContainer = rootView.findViewById(R.id.fragment_container);
    // A layout without fragment_container fails here, when the binding is made, rather than when
    // the fragment is placed.
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: fragment_container");
    }
    // The cast requires the root itself to be a FrameLayout.
    return new ActivitySplashBinding((FrameLayout) rootView, fragmentContainer);
  }
}
