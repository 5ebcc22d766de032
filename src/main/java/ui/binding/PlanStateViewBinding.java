/*
 * Wraps a layout made of a single AppCompatTextView, exposed both as the root and as text. inflate
 * builds it detached and optionally adds it to parent; bind only checks for null and casts.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class PlanStateViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  private PlanStateViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the text view itself. attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_plan_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanStateViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A view of another type makes the cast throw
    // ClassCastException.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new PlanStateViewBinding((AppCompatTextView) rootView, text);
  }
}
