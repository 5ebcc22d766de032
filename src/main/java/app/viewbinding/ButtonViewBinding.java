/*
 * Holds typed references to a compose view and a card field found under a ConstraintLayout root.
 * Instances come from inflate, which inflates the layout resource, or from bind, which wraps an
 * existing view.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvenex.sdk.views.nuveifields.JalvenexCreditCardField;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import po.CardViewIds;
import po.LayoutIds;

public final class ButtonViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final JalvenexCreditCardField cardField;

  private ButtonViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ComposeView composeView, @NonNull final JalvenexCreditCardField cardField) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.cardField = cardField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; when attachToParent
    // is true, parent must be non-null for the addView call.
    final var root = inflater.inflate(LayoutIds.buttonView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonViewBinding bind(@NonNull final View rootView) {
    // Set before each lookup, so the exception names the first view that was not found.
    int id;

    id = CardViewIds.composeView;
    final var composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
    if (composeView != null) {
      id = CardViewIds.cardField;
      final var cardField = (JalvenexCreditCardField) ViewBindings.findChildViewById(rootView, id);
      if (cardField != null) {
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ButtonViewBinding((ConstraintLayout) rootView, composeView, cardField);
      }
    }
    throw new NullPointerException(
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
