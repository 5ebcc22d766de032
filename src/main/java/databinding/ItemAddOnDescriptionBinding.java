/*
 * Binds an add-on description row. inflate inflates item_add_on_description, attaches it only when
 * asked, and bind wraps the root with its HTML text view. The root is kept as a plain View, so any
 * root type works.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.FeverHtmlTextView;

/** Binding for an add-on's description: its HTML text. */
public final class ItemAddOnDescriptionBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final FeverHtmlTextView descriptionText;

  private ItemAddOnDescriptionBinding(@NonNull View root, @NonNull FeverHtmlTextView descriptionText) {
    this.root = root;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemAddOnDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only through the explicit addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_add_on_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddOnDescriptionBinding bind(@NonNull View rootView) {
    // The lookup is not checked. A layout without description_text yields a binding whose
    // descriptionText is null, and the cast only fixes its type.
    return new ItemAddOnDescriptionBinding(rootView,
        (FeverHtmlTextView) rootView.findViewById(R.id.description_text));
  }
}
