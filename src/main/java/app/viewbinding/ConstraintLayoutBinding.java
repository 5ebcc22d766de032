/*
 * Wraps a layout whose root is a ConstraintLayout and exposes that same root again as layoutView,
 * with no child lookups.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import po.LayoutIds;

public final class ConstraintLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutView;

  private ConstraintLayoutBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout layoutView) {
    this.rootView = rootView;
    this.layoutView = layoutView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates detached and attaches manually; attachToParent true needs a non-null parent.
    final var root = inflater.inflate(LayoutIds.constraintLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintLayoutBinding bind(@NonNull final View rootView) {
    // Turns a null argument into an exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final var rootLayout = (ConstraintLayout) rootView;
    // The root and layoutView are the same object; a root of any other type fails the cast with
    // ClassCastException.
    return new ConstraintLayoutBinding(rootLayout, rootLayout);
  }
}
