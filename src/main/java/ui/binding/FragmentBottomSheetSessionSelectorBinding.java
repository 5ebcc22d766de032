/*
 * Binds the session selector bottom sheet layout to typed fields: apply and cancel TextViews, a
 * divider, a FrameLayout container, an error Group with its icon and text, and a view with ID
 * slide_bottom_sheet. Only the three-argument inflate exists, so callers must pass a parent and
 * say whether to attach. Both inflate and bind either return a fully populated binding or throw.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class FragmentBottomSheetSessionSelectorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView applyButton;

  public final TextView cancelButton;

  public final View divider;

  public final FrameLayout fragmentContainer;

  public final Group errorGroup;

  public final ImageView errorIcon;

  public final View slideBottomSheet;

  public final TextView errorText;

  private FragmentBottomSheetSessionSelectorBinding(ConstraintLayout rootView, TextView applyButton,
      TextView cancelButton, View divider, FrameLayout fragmentContainer, Group errorGroup,
      ImageView errorIcon, View slideBottomSheet, TextView errorText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
    this.errorGroup = errorGroup;
    this.errorIcon = errorIcon;
    this.slideBottomSheet = slideBottomSheet;
    this.errorText = errorText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetSessionSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here and attaching happens at the next step, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_session_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetSessionSelectorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_apply;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This container ID comes from a library's R class rather than the app's, so the layout must
      // declare the child under that same resource ID for the lookup to match.
      id = com.zendesk.sdk.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.group_error_container;
      // errorGroup is a ConstraintLayout Group, a helper that refers to other views by ID; it is
      // looked up like any other child, and setting its visibility changes that of every view it
      // references.
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.iv_error_container;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.slide_bottom_sheet;
      View slideBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (slideBottomSheet == null) {
        break missingId;
      }

      id = R.id.tv_error_container;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups succeed, so a missing
      // child is reported before a wrong root type.
      return new FragmentBottomSheetSessionSelectorBinding((ConstraintLayout) rootView, applyButton,
          cancelButton, divider, fragmentContainer, errorGroup, errorIcon, slideBottomSheet,
          errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
