/*
 * Gives typed access to a screen whose root is a CoordinatorLayout: a toolbar wrapped in its own
 * ToolbarBinding, an empty-case view, three FrameLayout containers and a loader view. inflate
 * builds the tree from R.layout.coordinator_screen and calls bind. bind checks the children in a
 * fixed order and either returns a complete binding or throws naming the first id it could not
 * find. The coordinator field is the root view itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.ToolbarBinding;

import com.jalverex.shared_ui.common.view.EmptyCaseView;
import com.jalverex.shared_ui.common.view.LoaderView;

import user.R;

public final class CoordinatorScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  /**
   * A nested binding, not a raw view; callers reach the toolbar's own children through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final EmptyCaseView emptyCaseView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout secondaryFrame;

  @NonNull
  public final FrameLayout tertiaryFrame;

  @NonNull
  public final LoaderView loaderView;

  /**
   * The same object as root, cast again in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  private CoordinatorScreenBinding(@NonNull CoordinatorLayout root, @NonNull ToolbarBinding toolbar,
      @NonNull EmptyCaseView emptyCaseView, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout secondaryFrame, @NonNull FrameLayout tertiaryFrame,
      @NonNull LoaderView loaderView, @NonNull CoordinatorLayout coordinator) {
    this.root = root;
    this.toolbar = toolbar;
    this.emptyCaseView = emptyCaseView;
    this.contentFrame = contentFrame;
    this.secondaryFrame = secondaryFrame;
    this.tertiaryFrame = tertiaryFrame;
    this.loaderView = loaderView;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this block carries the failing id to the throw below.
    missingId: {
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it throws surfaces ahead of
      // any missing id checked later.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.empty_case_view;
      EmptyCaseView emptyCaseView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCaseView == null) {
        break missingId;
      }

      // The three frames are looked up separately, so each must have its own id in the layout.
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.secondary_frame;
      FrameLayout secondaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFrame == null) {
        break missingId;
      }

      id = R.id.tertiary_frame;
      FrameLayout tertiaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryFrame == null) {
        break missingId;
      }

      id = R.id.loader_view;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout, but only after all six
      // children have been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, binding_toolbar,
          emptyCaseView, contentFrame, secondaryFrame, tertiaryFrame, loaderView, coordinator);
    }
    // For a missing loader_view, for example, the message ends in :id/loader_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
