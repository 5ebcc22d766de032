/*
 * Binds an input row whose root is a LinearLayout and exposes its edit field, error view and text
 * view. inflate builds LayoutIds.inputField, attaches it to parent only on request, and passes the
 * root to bind. bind looks up three ids in order and throws on the first one missing; the
 * constructor only stores the results.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvenex.sdk.views.CheckoutErrorTextView;

import app.threeds.LayoutIds;
import app.threeds.ViewIds;

public final class InputFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final CheckoutErrorTextView error;

  /**
   * bind fills this from ViewIds.titleText.
   */
  @NonNull
  public final TextView text;

  public InputFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull CheckoutErrorTextView error, @NonNull TextView text) {
    this.rootView = rootView;
    this.edit = edit;
    this.error = error;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies suitable layout params, and false keeps the returned value the row itself
    // instead of parent.
    View root = inflater.inflate(LayoutIds.inputField, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent when
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set to the missing view's id.
    missingId: {
      id = ViewIds.inputEdit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = ViewIds.inputError;
      CheckoutErrorTextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new InputFieldBinding((LinearLayout) rootView, edit, error, text);
    }
    // Example: if only the error view is absent, the block breaks with id equal to
    // ViewIds.inputError, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
