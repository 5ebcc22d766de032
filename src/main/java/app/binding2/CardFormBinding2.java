/*
 * Holds typed references to the views of the card form layout, so callers can reach them without
 * repeated lookups. An instance comes either from inflate, which builds LayoutIds.cardForm and
 * passes its root to bind, or from bind called on a root the caller already has. bind looks up
 * twelve child ids in a fixed order. It throws with the resource name of the first id it cannot
 * find; otherwise it hands every view to the constructor, which stores them in final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.jalvenex.sdk.views.CheckoutErrorTextView;
import com.jalvenex.sdk.views.ExpiryEditText;

import app.threeds.LayoutIds;
import app.threeds.ViewIds;

public final class CardFormBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final CheckoutErrorTextView numberError;

  @NonNull
  public final LinearLayout numberRow;

  @NonNull
  public final ImageView brandIcon;

  /**
   * bind fills this from the view with id ViewIds.infoRow.
   */
  @NonNull
  public final LinearLayout expiryRow;

  @NonNull
  public final ExpiryEditText expiryEdit;

  /**
   * bind fills this from the view with id ViewIds.expiryError.
   */
  @NonNull
  public final CheckoutErrorTextView cvvError;

  /**
   * bind fills this from the view with id ViewIds.expiryRow.
   */
  @NonNull
  public final LinearLayout cvvRow;

  /**
   * bind fills this from the view with id ViewIds.logoImage.
   */
  @NonNull
  public final ImageView cvvIcon;

  /**
   * bind fills this from ViewIds.actionButton, and titleText below from ViewIds.titleText.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Barrier barrier;

  public CardFormBinding2(@NonNull MaterialCardView rootView, @NonNull EditText numberEdit,
      @NonNull CheckoutErrorTextView numberError, @NonNull LinearLayout numberRow,
      @NonNull ImageView brandIcon, @NonNull LinearLayout expiryRow,
      @NonNull ExpiryEditText expiryEdit, @NonNull CheckoutErrorTextView cvvError,
      @NonNull LinearLayout cvvRow, @NonNull ImageView cvvIcon, @NonNull MaterialButton saveButton,
      @NonNull TextView titleText, @NonNull Barrier barrier) {
    this.rootView = rootView;
    this.numberEdit = numberEdit;
    this.numberError = numberError;
    this.numberRow = numberRow;
    this.brandIcon = brandIcon;
    this.expiryRow = expiryRow;
    this.expiryEdit = expiryEdit;
    this.cvvError = cvvError;
    this.cvvRow = cvvRow;
    this.cvvIcon = cvvIcon;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.barrier = barrier;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView, the same object bind cast the root
   * to.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit that parent, and false keeps
    // it from attaching, so the value is always the inflated root itself and never the parent.
    View root = inflater.inflate(LayoutIds.cardForm, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFormBinding2 bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed and the code after the block can name it.
    int id;
    // Each null lookup breaks out to the throw below; the block ends normally only by returning a
    // fully populated binding.
    missingId: {
      id = ViewIds.numberEdit;
      // The lookup result is cast to the declared type, so a view of another type under this id
      // throws ClassCastException instead of giving null.
      EditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = ViewIds.numberError;
      CheckoutErrorTextView numberError = ViewBindings.findChildViewById(rootView, id);
      if (numberError == null) {
        break missingId;
      }

      id = ViewIds.numberRow;
      LinearLayout numberRow = ViewBindings.findChildViewById(rootView, id);
      if (numberRow == null) {
        break missingId;
      }

      id = ViewIds.brandIcon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = ViewIds.infoRow;
      LinearLayout expiryRow = ViewBindings.findChildViewById(rootView, id);
      if (expiryRow == null) {
        break missingId;
      }

      id = ViewIds.expiryEdit;
      ExpiryEditText expiryEdit = ViewBindings.findChildViewById(rootView, id);
      if (expiryEdit == null) {
        break missingId;
      }

      id = ViewIds.expiryError;
      CheckoutErrorTextView cvvError = ViewBindings.findChildViewById(rootView, id);
      if (cvvError == null) {
        break missingId;
      }

      id = ViewIds.expiryRow;
      LinearLayout cvvRow = ViewBindings.findChildViewById(rootView, id);
      if (cvvRow == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      ImageView cvvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvvIcon == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView; any other root throws ClassCastException here, after
      // every lookup has succeeded.
      return new CardFormBinding2((MaterialCardView) rootView, numberEdit, numberError, numberRow,
          brandIcon, expiryRow, expiryEdit, cvvError, cvvRow, cvvIcon, saveButton, titleText,
          barrier);
    }
    // Example: if numberEdit and barrier are both absent, the first break happens at
    // ViewIds.numberEdit, so only that name is reported; getResourceName gives it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required view is reported as a NullPointerException, never as a null
    // result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
