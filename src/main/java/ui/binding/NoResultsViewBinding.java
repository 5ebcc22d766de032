/*
 * Binds an existing view to its no-results LinearLayout and text view. There is no inflate method,
 * so the caller must supply a view that contains both. The root is kept as a plain View, so any
 * root type is accepted.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class NoResultsViewBinding implements ViewBinding {
  private final View root;

  public final LinearLayout noResultsLayout;

  public final AppCompatTextView noResultsText;

  private NoResultsViewBinding(View root, LinearLayout noResultsLayout,
      AppCompatTextView noResultsText) {
    this.root = root;
    this.noResultsLayout = noResultsLayout;
    this.noResultsText = noResultsText;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static NoResultsViewBinding bind(View rootView) {
    int id;
    // If llNoResultsView is found but tvNoResultsText is not, the break leaves id at
    // tvNoResultsText's id, which the exception then names.
    missingId: {
      id = R.id.llNoResultsView;
      LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResultsText;
      AppCompatTextView noResultsText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsText == null) {
        break missingId;
      }

      return new NoResultsViewBinding(rootView, noResultsLayout, noResultsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
