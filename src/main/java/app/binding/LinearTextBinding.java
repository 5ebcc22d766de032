/*
 * Gives typed access to a LinearLayout that holds one AppCompatTextView, found by the id label.
 * inflate builds the tree from R.layout.linear_text and calls bind. bind returns the binding, or
 * throws NullPointerException naming label if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import user.R;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Filled from the view with id label, not from an id named after the field.
   */
  @NonNull
  public final AppCompatTextView titleText;

  private LinearTextBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment is a separate step below.
    View root = inflater.inflate(R.layout.linear_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTextBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its id.
    int id;
    // With a single lookup, a break always means label was not found.
    missingId: {
      id = R.id.label;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LinearTextBinding((LinearLayout) rootView, titleText);
    }
    // The message ends in the resource's type and entry, e.g. :id/label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
