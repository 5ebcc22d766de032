/*
 * Binds a layout whose root is itself the only bound view. bind casts the root to
 * FragmentContainerView and exposes it through both getRoot and fragmentContainer, so the two
 * refer to the same object. The inflate overloads build the tree and delegate to bind.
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

public final class ActivityRequiredUserInformationBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @SuppressWarnings("unused")
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityRequiredUserInformationBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequiredUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequiredUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_required_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequiredUserInformationBinding bind(@NonNull View rootView) {
    // This explicit check gives null a clear message, since no child lookup runs that would
    // otherwise reject it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no id lookup: the root is the container, so a root of any other type fails here
    // with ClassCastException.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityRequiredUserInformationBinding((FragmentContainerView) rootView,
         fragmentContainer);
  }
}
