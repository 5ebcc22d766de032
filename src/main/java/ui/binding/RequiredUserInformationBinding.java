/*
 * Binds the required user information form, rooted at a CoordinatorLayout, to its toolbar, its
 * first and last name inputs with their labels, and a call-to-action row with its button. inflate
 * creates the tree and passes it to bind, which looks up all seven children in order. A holder is
 * returned only when every one is found, so callers can use the fields without null checks.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.textfield.TextInputEditText;

public final class RequiredUserInformationBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppCompatButton continueButton;

  public final TextInputEditText lastNameInput;

  public final TextInputEditText nameInput;

  public final LinearLayout ctaLayout;

  public final Toolbar toolbar;

  public final AppCompatTextView lastNameLabel;

  public final AppCompatTextView nameLabel;

  private RequiredUserInformationBinding(CoordinatorLayout root, AppCompatButton continueButton,
      TextInputEditText lastNameInput, TextInputEditText nameInput, LinearLayout ctaLayout,
      Toolbar toolbar, AppCompatTextView lastNameLabel, AppCompatTextView nameLabel) {
    this.root = root;
    this.continueButton = continueButton;
    this.lastNameInput = lastNameInput;
    this.nameInput = nameInput;
    this.ctaLayout = ctaLayout;
    this.toolbar = toolbar;
    this.lastNameLabel = lastNameLabel;
    this.nameLabel = nameLabel;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static RequiredUserInformationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching, so layout parameters come from parent. The optional
    // addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_required_user_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RequiredUserInformationBinding bind(View rootView) {
    int id;
    // Lookups run in this order: the button, the two inputs, the layout, the toolbar, then the
    // labels. The first null breaks out with id still holding that view's id, so a missing etName
    // is reported even if later labels are also absent.
    missingId: {
      id = R.id.btTermsConditionsCta;
      // The field continueButton is bound to the btTermsConditionsCta id; the id, not the field
      // name, decides which view is found.
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etLastName;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.llCta;
      LinearLayout ctaLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctaLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      AppCompatTextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new RequiredUserInformationBinding((CoordinatorLayout) rootView, continueButton,
          lastNameInput, nameInput, ctaLayout, toolbar, lastNameLabel, nameLabel);
    }
    // The resource name of the first missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
