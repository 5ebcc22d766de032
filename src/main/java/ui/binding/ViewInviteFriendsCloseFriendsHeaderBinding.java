/*
 * Wraps the view_invite_friends_close_friends_header layout, whose LinearLayout root is the only
 * view held. inflate creates the tree and passes it to bind, which rejects null and casts the
 * root.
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

public final class ViewInviteFriendsCloseFriendsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewInviteFriendsCloseFriendsHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendsCloseFriendsHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so this cast is the only check beyond null; a root of another
    // class throws ClassCastException.
    return new ViewInviteFriendsCloseFriendsHeaderBinding((LinearLayout) rootView);
  }

  @NonNull
  public static ViewInviteFriendsCloseFriendsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root fitting layout parameters; attaching is done by the
    // addView call below.
    View root = inflater.inflate(R.layout.view_invite_friends_close_friends_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
