/*
 * Exposes the views of fragment_free_seating_map, whose root is a CoordinatorLayout, through typed
 * fields: three FrameLayouts, an extended floating action button and a Space. inflate produces the
 * view tree. bind then checks five required IDs in a fixed order, fails with NullPointerException
 * on the first absent one, and otherwise builds the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FreeBridaRexBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout basketBottomSheet;

  @NonNull
  public final ExtendedFloatingActionButton filtersFab;

  @NonNull
  public final FrameLayout filtersBottomSheet;

  @NonNull
  public final FrameLayout seatingWebviewContainer;

  @NonNull
  public final Space filtersAnchor;

  private FreeBridaRexBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout basketBottomSheet, @NonNull ExtendedFloatingActionButton filtersFab,
      @NonNull FrameLayout filtersBottomSheet, @NonNull FrameLayout seatingWebviewContainer,
      @NonNull Space filtersAnchor) {
    this.rootView = rootView;
    this.basketBottomSheet = basketBottomSheet;
    this.filtersFab = filtersFab;
    this.filtersBottomSheet = filtersBottomSheet;
    this.seatingWebviewContainer = seatingWebviewContainer;
    this.filtersAnchor = filtersAnchor;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeBridaRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_seating_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view whose tree holds the five IDs. The root itself must still be a
   * CoordinatorLayout, because it is cast when the binding is built.
   */
  @NonNull
  public static FreeBridaRexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.basket_bottom_sheet;
      FrameLayout basketBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (basketBottomSheet == null) {
        break missingId;
      }

      id = R.id.fab_filters;
      ExtendedFloatingActionButton filtersFab = ViewBindings.findChildViewById(rootView, id);
      if (filtersFab == null) {
        break missingId;
      }

      id = R.id.filters_bottom_sheet;
      FrameLayout filtersBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (filtersBottomSheet == null) {
        break missingId;
      }

      id = R.id.fl_seating_webview_container;
      FrameLayout seatingWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatingWebviewContainer == null) {
        break missingId;
      }

      // filtersAnchor is typed as the androidx.legacy Space. findChildViewById returns an
      // unchecked generic result, so a view of another class under this ID fails with
      // ClassCastException on this assignment rather than taking the missing-ID path.
      id = R.id.s_filters_anchor;
      Space filtersAnchor = ViewBindings.findChildViewById(rootView, id);
      if (filtersAnchor == null) {
        break missingId;
      }

      return new FreeBridaRexBinding((CoordinatorLayout) rootView, basketBottomSheet, filtersFab,
          filtersBottomSheet, seatingWebviewContainer, filtersAnchor);
    }
    // This line is reached only by a break, so id always holds an ID set just before a null
    // lookup. For example, a missing s_filters_anchor gives a message naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
