/*
 * Gives typed access to the activity_invite_friends layout, where the root FrameLayout doubles as
 * the content field. inflate creates the tree and delegates to bind, which rejects a null view and
 * wraps the cast root. The one-argument inflate is shorthand for inflating with no parent and no
 * attachment.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityInviteFriendsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout parameters are derived for the root, and attachToParent must
    // stay false because nothing could be attached to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by hand below, so the value passed to bind is
    // the layout root itself.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content container.
    FrameLayout content = (FrameLayout) rootView;

    // rootView and content are the same instance, so a root of any type other than FrameLayout
    // throws ClassCastException here.
    return new ActivityInviteFriendsBinding((FrameLayout) rootView, content);
  }
}
