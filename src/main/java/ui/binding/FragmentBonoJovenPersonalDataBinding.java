/*
 * Holds typed references to the thirteen named children of the fragment_bono_joven_personal_data
 * layout, under its ConstraintLayout root. inflate creates the tree and defers to bind, which
 * resolves each child by ID in a fixed order inside a labeled block. The first lookup that returns
 * null breaks out with that ID still held in id, and the code after the block turns it into a
 * resource name for the exception. The holder is built only when every lookup succeeds, so every
 * public field is non-null once an instance exists.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentBonoJovenPersonalDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btMain;

  @NonNull
  public final CardView contentLayout;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final TextInputEditText etId;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etSurname;

  @NonNull
  public final ImageButton ibCloseButton;

  @NonNull
  public final TextInputLayout tilId;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilSurname;

  @NonNull
  public final AppCompatTextView tvDisclaimer;

  @NonNull
  public final AppCompatTextView tvTermsAndConditions;

  @NonNull
  public final AppCompatTextView tvTitleDialog;

  private FragmentBonoJovenPersonalDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btMain, @NonNull CardView contentLayout,
      @NonNull LinearLayout dialogContent, @NonNull TextInputEditText etId,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etSurname,
      @NonNull ImageButton ibCloseButton, @NonNull TextInputLayout tilId,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilSurname,
      @NonNull AppCompatTextView tvDisclaimer, @NonNull AppCompatTextView tvTermsAndConditions,
      @NonNull AppCompatTextView tvTitleDialog) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.contentLayout = contentLayout;
    this.dialogContent = dialogContent;
    this.etId = etId;
    this.etName = etName;
    this.etSurname = etSurname;
    this.ibCloseButton = ibCloseButton;
    this.tilId = tilId;
    this.tilName = tilName;
    this.tilSurname = tilSurname;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTitleDialog = tvTitleDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered. A caller that wants a detached tree passes null with
   * attachToParent false.
   */
  @NonNull
  public static FragmentBonoJovenPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. attachToParent is honoured by the
    // addView call below, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_bono_joven_personal_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent ID. A child that is present but has a
   * different class fails instead with ClassCastException at its cast.
   */
  @NonNull
  public static FragmentBonoJovenPersonalDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // break missingId skips the constructor and lands on the error path with id set to the ID
    // whose lookup returned null. The lookup order therefore decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.btMain;
      AppCompatButton btMain = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      // Example: if btMain resolves but contentLayout does not, id is R.id.contentLayout when the
      // break fires, and the message ends with that ID's full resource name.
      id = R.id.contentLayout;
      CardView contentLayout = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      LinearLayout dialogContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.etId;
      TextInputEditText etId = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etSurname;
      TextInputEditText etSurname = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.ibCloseButton;
      ImageButton ibCloseButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibCloseButton == null) {
        break missingId;
      }

      id = R.id.tilId;
      TextInputLayout tilId = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilId == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilSurname;
      TextInputLayout tilSurname = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (tilSurname == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      AppCompatTextView tvDisclaimer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      AppCompatTextView tvTermsAndConditions = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvTitleDialog;
      AppCompatTextView tvTitleDialog = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDialog == null) {
        break missingId;
      }

      // This point is reached only after all thirteen lookups succeeded. The root itself must be a
      // ConstraintLayout or this cast throws.
      return new FragmentBonoJovenPersonalDataBinding((ConstraintLayout) rootView, btMain,
          contentLayout, dialogContent, etId, etName, etSurname, ibCloseButton, tilId, tilName,
          tilSurname, tvDisclaimer, tvTermsAndConditions, tvTitleDialog);
    }
    // getResourceName returns the package:type/entry form of the ID, and it throws
    // Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
