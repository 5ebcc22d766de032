/*
 * Binds an add-on information item: a ConstraintLayout root holding an icon, a description and a
 * label. inflate builds the tree from the item layout and passes the root to bind. bind looks up
 * the three children by id, reuses the root as container, and throws naming the first id it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ItemAddOnInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * container refers to the same ConstraintLayout as the private rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView label;

  private ItemAddOnInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.description = description;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddOnInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params and the caller decides
    // where the view is added.
    View root = inflater.inflate(R.layout.item_add_on_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings({"MissingPermission", "UsingDefaultJdkLocale"})
  public static ItemAddOnInformationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is reassigned before each search so the failure path can name the missing view.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Taken straight from the root, because child lookups only search below it. No id is set
      // here, so a failure after this still reports a child's id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the root is passed as both rootView and
      // container.
      return new ItemAddOnInformationBinding((ConstraintLayout) rootView, icon, container,
          description, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
