/*
 * Binds the fragment_place_selector layout, exposing a Compose host, a header view and the
 * ConstraintLayout root. bind looks up only the two children by id. The content layout is the root
 * itself, so contentLayout and getRoot return the same object. inflate creates the tree detached,
 * adds it to the parent if asked, then delegates to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.HeaderIconTitleView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlaceSelectorBinding implements ViewBinding {

  private final ConstraintLayout root;

  public final ComposeView placeSelectorView;

  public final HeaderIconTitleView headerView;

  /**
   * The same object as root, because bind passes rootView for both.
   */
  public final ConstraintLayout contentLayout;

  private FragmentPlaceSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView cvPlaceSelector, @NonNull HeaderIconTitleView hitvHeader,
      @NonNull ConstraintLayout placeSelectorContent) {
    this.root = rootView;
    this.placeSelectorView = cvPlaceSelector;
    this.headerView = hitvHeader;
    this.contentLayout = placeSelectorContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlaceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the inflated root whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_place_selector, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaceSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only two lookups can fail here; for example, without hitv_header, id stays R.id.hitv_header
    // when the block is left.
    missingId: {
      id = R.id.cv_place_selector;
      ComposeView cvPlaceSelector = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (cvPlaceSelector == null) {
        break missingId;
      }

      id = R.id.hitv_header;
      HeaderIconTitleView hitvHeader = (HeaderIconTitleView) ViewBindings.findChildViewById(rootView, id);
      if (hitvHeader == null) {
        break missingId;
      }

      // No id lookup here: the root is reused as the content layout, so this cast, like the one
      // below, throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentPlaceSelectorBinding((ConstraintLayout) rootView, cvPlaceSelector,
          hitvHeader, root);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
