/*
 * Wraps a layout whose root view is itself a FeverHtmlTextView. inflate builds it from
 * R.layout.html_text_view and passes it to bind. bind rejects null, casts the root and stores it
 * in both fields, so getRoot and htmlTextView return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.shared_ui.common.view.FeverHtmlTextView;

import user.R;

public final class HtmlTextViewBinding implements ViewBinding {
  @NonNull
  private final FeverHtmlTextView root;

  @NonNull
  public final FeverHtmlTextView htmlTextView;

  private HtmlTextViewBinding(@NonNull FeverHtmlTextView root,
      @NonNull FeverHtmlTextView htmlTextView) {
    this.root = root;
    this.htmlTextView = htmlTextView;
  }

  @Override
  @NonNull
  public FeverHtmlTextView getRoot() {
    return root;
  }

  @NonNull
  public static HtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false; attaching happens below only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.html_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlTextViewBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView, since no id lookup exists to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a FeverHtmlTextView.
    FeverHtmlTextView htmlTextView = (FeverHtmlTextView) rootView;

    return new HtmlTextViewBinding((FeverHtmlTextView) rootView, htmlTextView);
  }
}
