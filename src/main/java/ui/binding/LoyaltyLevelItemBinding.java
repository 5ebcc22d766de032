/*
 * Wraps the item_loyalty_level layout: a ConstraintLayout root with one required image view,
 * ivLevelIcon. inflate creates the view tree and bind checks for that single child. The labelled
 * block therefore has one exit: either the binding is built or the exception names ivLevelIcon.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyLevelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivLevelIcon;

  private LoyaltyLevelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivLevelIcon) {
    this.rootView = rootView;
    this.ivLevelIcon = ivLevelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so the view returned here is always
    // the item root that bind expects. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_loyalty_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyLevelItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivLevelIcon;
      AppCompatImageView ivLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout.
      return new LoyaltyLevelItemBinding((ConstraintLayout) rootView, ivLevelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
