/*
 * Binds a layout whose root is a LinearLayout and exposes nothing but that root through getRoot.
 * Callers use inflate, or bind on an existing tree, only to obtain the typed root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;

public final class ViewInviteFriendsSmsHeaderBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewInviteFriendsSmsHeaderBinding2(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteFriendsSmsHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is view_invite_friends_sms_header_without_subheader, so layout changes
    // for this binding belong in that file.
    View root = inflater.inflate(R.layout.view_invite_friends_sms_header_without_subheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteFriendsSmsHeaderBinding2 bind(@NonNull View rootView) {
    // Checked explicitly because there is no child lookup that would surface a null root. A root
    // that is not a LinearLayout throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewInviteFriendsSmsHeaderBinding2((LinearLayout) rootView);
  }
}
