/*
 * Wraps view_time_selector, whose whole layout is one ComposeView; bind does no ID lookups and
 * stores the root as both rootView and composeView.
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

public final class TimeSelectorBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private TimeSelectorBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectorBinding bind(@NonNull View rootView) {
    // Annotations do not block null at run time, so this check fails fast. Without it, the cast
    // below would accept null and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView composeView = (ComposeView) rootView;

    return new TimeSelectorBinding((ComposeView) rootView, composeView);
  }
}
