/*
 * Wraps the inflated loyalty info layout in an object that exposes its root CoordinatorLayout, a
 * FrameLayout fragment container and a Toolbar. Both inflate overloads end in bind. bind resolves
 * each child by resource ID and throws a NullPointerException naming the first one it cannot find,
 * so a returned binding always holds non-null views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ActivityLoyaltyInfoBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout fragmentContainer;

  public final Toolbar toolbar;

  private ActivityLoyaltyInfoBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityLoyaltyInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoyaltyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply, then attaches
    // explicitly; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_loyalty_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLoyaltyInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivityLoyaltyInfoBinding((CoordinatorLayout) rootView, fragmentContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
