/*
 * Binds a card layout whose root is a MaterialCardView holding two images, a row, a button, a text
 * view and a Barrier. inflate builds LayoutIds.savedCard, attaches it only on request, and passes
 * the root to bind. bind looks up six ids in order, throws naming the first one missing, and
 * otherwise builds the binding with the cast root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.threeds.LayoutIds;
import app.threeds.ViewIds;

public final class SavedCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * bind fills this from ViewIds.brandIcon.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * bind fills this from ViewIds.infoRow.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ImageView logoImage;

  /**
   * bind fills this from ViewIds.actionButton.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * bind fills this from ViewIds.titleText.
   */
  @NonNull
  public final TextView labelText;

  @NonNull
  public final Barrier barrier;

  public SavedCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout row, @NonNull ImageView logoImage, @NonNull MaterialButton button,
      @NonNull TextView labelText, @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.row = row;
    this.logoImage = logoImage;
    this.button = button;
    this.labelText = labelText;
    this.barrier = barrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives suitable layout params, and false keeps the returned value the card itself.
    View root = inflater.inflate(LayoutIds.savedCard, parent, false);
    // Attaching needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming the missing view, so the message reports the
    // first gap in lookup order.
    missingId: {
      id = ViewIds.brandIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.infoRow;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView, or this cast throws.
      return new SavedCardBinding((MaterialCardView) rootView, iconImage, row, logoImage, button,
          labelText, barrier);
    }
    // Example: if the button and barrier are both absent, id is ViewIds.actionButton, which is
    // checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
