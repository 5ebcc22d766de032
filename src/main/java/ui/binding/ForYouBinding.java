/*
 * Gives typed access to the fragment_for_you layout: a LinearLayout root holding a
 * CoordinatorLayout, three ComposeView hosts, a FrameLayout and a RecyclerView. inflate creates
 * the tree, and bind resolves six IDs one after another. bind throws NullPointerException with the
 * resource name of the first ID it cannot find. Once constructed, the binding holds only non-null
 * references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class ForYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ComposeView composeSearchView;

  @NonNull
  public final ComposeView composeToolBar;

  @NonNull
  public final ComposeView composeWalletBanner;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RecyclerView recyclerView;

  private ForYouBinding(@NonNull LinearLayout rootView, @NonNull CoordinatorLayout coordinator,
      @NonNull ComposeView composeSearchView, @NonNull ComposeView composeToolBar,
      @NonNull ComposeView composeWalletBanner, @NonNull FrameLayout fragmentContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.composeSearchView = composeSearchView;
    this.composeToolBar = composeToolBar;
    this.composeWalletBanner = composeWalletBanner;
    this.fragmentContainer = fragmentContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with parent for layout params but is not attached. It is added to parent
   * only if attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ForYouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForYouBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. The first null lookup breaks out with id still set to that
    // lookup's ID, so later IDs are never checked.
    missingId: {
      id = R.id.clCoordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.compose_search_view;
      ComposeView composeSearchView = ViewBindings.findChildViewById(rootView, id);
      if (composeSearchView == null) {
        break missingId;
      }

      id = R.id.compose_tool_bar;
      ComposeView composeToolBar = ViewBindings.findChildViewById(rootView, id);
      if (composeToolBar == null) {
        break missingId;
      }

      id = R.id.compose_wallet_banner;
      ComposeView composeWalletBanner = ViewBindings.findChildViewById(rootView, id);
      if (composeWalletBanner == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The RecyclerView is looked up under rv_fake_images, an ID that does not match the field
      // name. Renaming either the field or the ID must keep this pairing.
      id = R.id.rv_fake_images;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root assumes fragment_for_you has a LinearLayout at its top. A different root
      // type throws ClassCastException even though all children were found.
      return new ForYouBinding((LinearLayout) rootView, coordinator, composeSearchView,
          composeToolBar, composeWalletBanner, fragmentContainer, recyclerView);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the error shows,
    // for instance, a name ending in id/compose_tool_bar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
