/*
 * Gives typed access to a payment form whose root is a ConstraintLayout. Its LinearLayout rows,
 * edit fields, TextViews and CheckoutErrorTextView views fall under number, expiry, cvv, name and
 * card field names, alongside a Group, an amount text, a progress bar and a divider. inflate
 * builds LayoutIds.paymentForm, attaches it to parent only on request, and hands the root to bind.
 * bind checks twenty-one ids in the order the constructor takes them and throws on the first one
 * absent; when all are present it casts the root and builds the binding, whose final fields never
 * change afterward.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.sdk.views.CheckoutErrorTextView;
import com.jalvenex.sdk.views.CreditCardEditText;
import com.jalvenex.sdk.views.ExpiryEditText;

import app.threeds.LayoutIds;
import app.threeds.ViewIds;

public final class PaymentFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  /**
   * A plain EditText, unlike cardEdit and expiryEdit, which use the custom edit text types.
   */
  @NonNull
  public final EditText numberEdit;

  @NonNull
  public final CheckoutErrorTextView numberError;

  @NonNull
  public final LinearLayout numberRow;

  @NonNull
  public final TextView expiryText;

  @NonNull
  public final ExpiryEditText expiryEdit;

  @NonNull
  public final CheckoutErrorTextView expiryError;

  @NonNull
  public final LinearLayout expiryRow;

  @NonNull
  public final TextView cvvText;

  @NonNull
  public final EditText cvvEdit;

  @NonNull
  public final CheckoutErrorTextView cvvError;

  @NonNull
  public final LinearLayout cvvRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout nameRow;

  /**
   * A constraint Group helper; bind finds it by id like any other view.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final CreditCardEditText cardEdit;

  @NonNull
  public final CheckoutErrorTextView cardError;

  @NonNull
  public final LinearLayout cardRow;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as plain View, so any view class under ViewIds.divider is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  /**
   * Stores all twenty-one views in argument order, which must match the field meaning; swapping
   * two views of the same type would compile silently.
   */
  public PaymentFormBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull EditText numberEdit, @NonNull CheckoutErrorTextView numberError,
      @NonNull LinearLayout numberRow, @NonNull TextView expiryText,
      @NonNull ExpiryEditText expiryEdit, @NonNull CheckoutErrorTextView expiryError,
      @NonNull LinearLayout expiryRow, @NonNull TextView cvvText, @NonNull EditText cvvEdit,
      @NonNull CheckoutErrorTextView cvvError, @NonNull LinearLayout cvvRow,
      @NonNull TextView nameText, @NonNull LinearLayout nameRow, @NonNull Group group,
      @NonNull CreditCardEditText cardEdit, @NonNull CheckoutErrorTextView cardError,
      @NonNull LinearLayout cardRow, @NonNull TextView amountText, @NonNull ProgressBar progress,
      @NonNull View divider) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.numberEdit = numberEdit;
    this.numberError = numberError;
    this.numberRow = numberRow;
    this.expiryText = expiryText;
    this.expiryEdit = expiryEdit;
    this.expiryError = expiryError;
    this.expiryRow = expiryRow;
    this.cvvText = cvvText;
    this.cvvEdit = cvvEdit;
    this.cvvError = cvvError;
    this.cvvRow = cvvRow;
    this.nameText = nameText;
    this.nameRow = nameRow;
    this.group = group;
    this.cardEdit = cardEdit;
    this.cardError = cardError;
    this.cardRow = cardRow;
    this.amountText = amountText;
    this.progress = progress;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, and false keeps the returned
    // value the form root, not parent.
    View root = inflater.inflate(LayoutIds.paymentForm, parent, false);
    // Needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFormBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks to the throw below, with id left at the failing id; the block ends
    // normally only by returning the binding.
    missingId: {
      id = ViewIds.iconImage;
      // Each result is cast to the declared type, so a view of the wrong class under an id throws
      // ClassCastException instead of giving null.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.numberEdit;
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

      id = ViewIds.expiryText;
      TextView expiryText = ViewBindings.findChildViewById(rootView, id);
      if (expiryText == null) {
        break missingId;
      }

      id = ViewIds.expiryEdit;
      ExpiryEditText expiryEdit = ViewBindings.findChildViewById(rootView, id);
      if (expiryEdit == null) {
        break missingId;
      }

      id = ViewIds.expiryError;
      CheckoutErrorTextView expiryError = ViewBindings.findChildViewById(rootView, id);
      if (expiryError == null) {
        break missingId;
      }

      id = ViewIds.expiryRow;
      LinearLayout expiryRow = ViewBindings.findChildViewById(rootView, id);
      if (expiryRow == null) {
        break missingId;
      }

      id = ViewIds.cvvText;
      TextView cvvText = ViewBindings.findChildViewById(rootView, id);
      if (cvvText == null) {
        break missingId;
      }

      id = ViewIds.cvvEdit;
      EditText cvvEdit = ViewBindings.findChildViewById(rootView, id);
      if (cvvEdit == null) {
        break missingId;
      }

      id = ViewIds.cvvError;
      CheckoutErrorTextView cvvError = ViewBindings.findChildViewById(rootView, id);
      if (cvvError == null) {
        break missingId;
      }

      id = ViewIds.cvvRow;
      LinearLayout cvvRow = ViewBindings.findChildViewById(rootView, id);
      if (cvvRow == null) {
        break missingId;
      }

      id = ViewIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.nameRow;
      LinearLayout nameRow = ViewBindings.findChildViewById(rootView, id);
      if (nameRow == null) {
        break missingId;
      }

      id = ViewIds.group;
      // Group is checked like any view; a missing Group stops the binding just as a missing edit
      // field would.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.cardEdit;
      // CreditCardEditText is a custom type, so the view under ViewIds.cardEdit must be that class
      // or a subclass.
      CreditCardEditText cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = ViewIds.cardError;
      CheckoutErrorTextView cardError = ViewBindings.findChildViewById(rootView, id);
      if (cardError == null) {
        break missingId;
      }

      id = ViewIds.cardRow;
      LinearLayout cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      id = ViewIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Last lookup; reaching the return below means all twenty-one ids resolved.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws after every lookup has passed.
      return new PaymentFormBinding((ConstraintLayout) rootView, iconImage, numberEdit, numberError,
          numberRow, expiryText, expiryEdit, expiryError, expiryRow, cvvText, cvvEdit, cvvError,
          cvvRow, nameText, nameRow, group, cardEdit, cardError, cardRow, amountText, progress,
          divider);
    }
    // Example: a layout lacking both cvvEdit and progress reports ViewIds.cvvEdit, because it is
    // checked first; getResourceName turns the id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
