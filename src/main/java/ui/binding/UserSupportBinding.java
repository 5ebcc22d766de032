/*
 * Wraps an existing RelativeLayout that holds a support image. There is no inflate, so callers
 * pass a view they already have to bind. bind looks up the image and throws, naming its ID, if it
 * is absent; otherwise it exposes the root both as rootView and as supportLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

public final class UserSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserSupport;

  @NonNull
  public final RelativeLayout supportLayout;

  private UserSupportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUserSupport,
      @NonNull RelativeLayout supportLayout) {
    this.rootView = rootView;
    this.ivUserSupport = ivUserSupport;
    this.supportLayout = supportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSupportBinding bind(@NonNull View rootView) {
    // Only one ID is looked up, so a failure always names the image's ID.
    int id;
    // Leaving this block means a required child view was not found.
    missingId: {
      id = R.id.ivUserSupport;
      ImageView ivUserSupport = ViewBindings.findChildViewById(rootView, id);
      if (ivUserSupport == null) {
        break missingId;
      }
      // supportLayout is the root itself. The cast throws ClassCastException if rootView is not a
      // RelativeLayout.
      RelativeLayout supportLayout = (RelativeLayout) rootView;
      return new UserSupportBinding((RelativeLayout) rootView, ivUserSupport, supportLayout);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
