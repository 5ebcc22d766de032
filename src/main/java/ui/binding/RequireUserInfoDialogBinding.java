/*
 * Binds a ConstraintLayout-rooted dialog layout with a CardView, a positive button, a close
 * button, and title, body and negative text views. inflate builds it detached, optionally adds it
 * to parent, and always finishes in bind. bind resolves the six children in declared order and
 * constructs the binding only when all are found, so the fields are non-null afterwards.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/**
 * The constructor is private, so instances come only from bind, reached either through inflate or
 * directly.
 */
public final class RequireUserInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btPositiveDialog;

  @NonNull
  public final ImageButton ibCloseButton;

  @NonNull
  public final CardView requiredLayout;

  @NonNull
  public final AppCompatTextView tvNegativeDialog;

  @NonNull
  public final AppCompatTextView tvTextDialog;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  private RequireUserInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btPositiveDialog, @NonNull ImageButton ibCloseButton,
      @NonNull CardView requiredLayout, @NonNull AppCompatTextView tvNegativeDialog,
      @NonNull AppCompatTextView tvTextDialog, @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView = rootView;
    this.btPositiveDialog = btPositiveDialog;
    this.ibCloseButton = ibCloseButton;
    this.requiredLayout = requiredLayout;
    this.tvNegativeDialog = tvNegativeDialog;
    this.tvTextDialog = tvTextDialog;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequireUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent's layout params apply while leaving attaching to the check
    // below. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_require_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequireUserInfoDialogBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so after a break it still names the missing child. For example,
    // with ibCloseButton missing, btPositiveDialog is found first, id then becomes ibCloseButton's
    // ID, the lookup returns null, and the message names it.
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.btPositiveDialog;
      AppCompatButton btPositiveDialog = ViewBindings.findChildViewById(rootView, id);
      if (btPositiveDialog == null) {
        break missingId;
      }
      id = R.id.ibCloseButton;
      ImageButton ibCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ibCloseButton == null) {
        break missingId;
      }
      id = R.id.requiredLayout;
      CardView requiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredLayout == null) {
        break missingId;
      }
      id = R.id.tvNegativeDialog;
      AppCompatTextView tvNegativeDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvNegativeDialog == null) {
        break missingId;
      }
      id = R.id.tvTextDialog;
      AppCompatTextView tvTextDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDialog == null) {
        break missingId;
      }
      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RequireUserInfoDialogBinding((ConstraintLayout) rootView, btPositiveDialog,
          ibCloseButton, requiredLayout, tvNegativeDialog, tvTextDialog, tvTitleDialog);
    }
    // The failed ID is turned into its full resource name for the message. getResourceName throws
    // Resources.NotFoundException if the ID is not in the resources.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
