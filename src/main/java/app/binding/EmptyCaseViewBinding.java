/*
 * Wraps a layout whose root view is itself an EmptyCaseView, so there are no children to look up.
 * inflate builds it from R.layout.empty_case_view and calls bind, which only checks for null and
 * casts. Both fields refer to the same view object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.shared_ui.common.view.EmptyCaseView;

import user.R;

public final class EmptyCaseViewBinding implements ViewBinding {
  @NonNull
  private final EmptyCaseView root;

  /**
   * Identical to root; kept as a named field so callers can use it like any other binding field.
   */
  @NonNull
  public final EmptyCaseView emptyCaseView;

  private EmptyCaseViewBinding(@NonNull EmptyCaseView root,
      @NonNull EmptyCaseView emptyCaseView) {
    this.root = root;
    this.emptyCaseView = emptyCaseView;
  }

  @Override
  @NonNull
  public EmptyCaseView getRoot() {
    return root;
  }

  @NonNull
  public static EmptyCaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.empty_case_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCaseViewBinding bind(@NonNull View rootView) {
    // Checked explicitly because no child lookup follows that would fail on its own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    EmptyCaseView emptyCaseView = (EmptyCaseView) rootView;

    return new EmptyCaseViewBinding((EmptyCaseView) rootView, emptyCaseView);
  }
}
