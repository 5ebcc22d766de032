/*
 * Binds the item creation screen: an add button, a close image, header and content linear layouts,
 * a radio group of options and a title. inflate builds the layout detached, optionally adds it to
 * the parent, then calls bind, which resolves six ids in order and throws on the first that is
 * missing. All references are final, so one binding describes one inflated view tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton addItemButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final AppCompatTextView title;

  private ItemCreationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton addItemButton, @NonNull AppCompatImageView closeButton,
      @NonNull LinearLayout container, @NonNull LinearLayout header,
      @NonNull RadioGroup optionGroup, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.addItemButton = addItemButton;
    this.closeButton = closeButton;
    this.container = container;
    this.header = header;
    this.optionGroup = optionGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters; attaching happens
    // below, and attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_item_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btAddItem, ivCloseButton, llContainer, llHeader, rgGroup,
    // tvItemCreationTitle, and each failure breaks out with id still set to the id that failed.
    missingId: {
      id = R.id.btAddItem;
      AppCompatButton addItemButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (addItemButton == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rgGroup;
      RadioGroup optionGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.tvItemCreationTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups pass, so a root that is not a
      // RelativeLayout surfaces as a ClassCastException rather than the missing-id error.
      return new ItemCreationBinding((RelativeLayout) rootView, addItemButton, closeButton,
          container, header, optionGroup, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
