/*
 * Binds the item_contact_multi_selection layout, rooted at a RelativeLayout, to typed fields: a
 * check box, an image, two linear containers, four text views and a divider. inflate turns the
 * layout into views and delegates to bind. bind resolves each required ID in order and stops with
 * NullPointerException at the first one absent from the tree. The container field is not looked
 * up; bind fills it from the root itself, so container and getRoot() return the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ContactSelectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView contactImage;

  @NonNull
  public final LinearLayout contactDetailsContainer;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Refers to the same RelativeLayout as rootView, not to a child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView contactPhone;

  @NonNull
  public final AppCompatTextView contactPhoneType;

  @NonNull
  public final AppCompatTextView initials;

  @NonNull
  public final View divider;

  private ContactSelectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView contactImage,
      @NonNull LinearLayout contactDetailsContainer, @NonNull LinearLayout descriptionContainer,
      @NonNull RelativeLayout container, @NonNull AppCompatTextView contactName,
      @NonNull AppCompatTextView contactPhone, @NonNull AppCompatTextView contactPhoneType,
      @NonNull AppCompatTextView initials, @NonNull View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contactImage = contactImage;
    this.contactDetailsContainer = contactDetailsContainer;
    this.descriptionContainer = descriptionContainer;
    this.container = container;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.contactPhoneType = contactPhoneType;
    this.initials = initials;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates item_contact_multi_selection using parent only for layout params. The root is added
   * to parent afterwards only when attachToParent is true, and in that case parent must be
   * non-null.
   */
  @NonNull
  public static ContactSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contact_multi_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup sits inside this labeled block. A null result breaks out to the throw
    // after it, and reaching the return at the end means all nine lookups succeeded.
    missingId: {
      id = R.id.cbContactSelection;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivContactImage;
      AppCompatImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.llContactDetailsContainer;
      LinearLayout contactDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsContainer == null) {
        break missingId;
      }

      id = R.id.llDescriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // This cast happens before the remaining text view lookups. A root that is not a
      // RelativeLayout therefore throws ClassCastException here, even if later views are also
      // missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvContactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.tvContactPhone;
      AppCompatTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.tvContactPhoneType;
      AppCompatTextView contactPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneType == null) {
        break missingId;
      }

      id = R.id.tvInitials;
      AppCompatTextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // divider is typed only as View, so any view type carrying vDivider passes this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ContactSelectionItemBinding((RelativeLayout) rootView, checkBox, contactImage,
          contactDetailsContainer, descriptionContainer, container, contactName, contactPhone,
          contactPhoneType, initials, divider);
    }
    // id holds the last lookup ID assigned. If, say, the first four views are found but
    // tvContactName is not, the message reports the resource name for tvContactName. This String
    // local reuses the label's name, which Java permits because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
