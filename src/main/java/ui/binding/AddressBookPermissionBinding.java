/*
 * Wraps the address-book permission screen and holds typed references to its three required
 * children. Both inflate overloads build the view tree and pass it to bind, which resolves each
 * child by ID in a fixed order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendesk.sdk.R;

/**
 * The layout comes from com.jalverex.fever.R, but fragment_container is resolved through the
 * imported com.zendesk.sdk.R. The other IDs are fully qualified to the app's R.
 */
public final class AddressBookPermissionBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final FrameLayout fragmentContainer;

  public final Toolbar toolbar;

  public final AppCompatTextView screenTitle;

  private AddressBookPermissionBinding(CoordinatorLayout rootView, FrameLayout fragmentContainer,
      Toolbar toolbar, AppCompatTextView screenTitle) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.screenTitle = screenTitle;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root has no layout parent until the caller
   * adds it.
   */
  public static AddressBookPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false and the view is added by hand, so bind
   * receives the inflated root rather than the parent; when attachToParent is true, parent must be
   * non-null.
   */
  public static AddressBookPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.jalverex.fever.R.layout.activity_address_book_permission,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressBookPermissionBinding bind(View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it holding the missing view's ID; the
    // final cast also requires a CoordinatorLayout root, or it throws ClassCastException.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.jalverex.fever.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.jalverex.fever.R.id.tvScreenTitle;
      AppCompatTextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      return new AddressBookPermissionBinding((CoordinatorLayout) rootView, fragmentContainer,
          toolbar, screenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
