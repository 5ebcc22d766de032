/*
 * Wraps the view_invite_friends_sms_header layout, exposing only its LinearLayout root. bind
 * checks for null and casts that root, and inflate builds the tree and hands it to bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class ViewInviteFriendsSmsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewInviteFriendsSmsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendsSmsHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; with no children bound, this cast is the only structural
    // requirement.
    return new ViewInviteFriendsSmsHeaderBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewInviteFriendsSmsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself, and attachment is left to the
    // addView below.
    View root = inflater.inflate(R.layout.view_invite_friends_sms_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
