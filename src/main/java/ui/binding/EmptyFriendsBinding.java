/*
 * Binds an empty-friends layout, giving typed access to its image, inner linear container, title
 * and subtitle. bind resolves the four ids in order and, on the first one missing, throws with
 * that id's resource name. Unlike the other bindings here, the root is kept as a plain View and
 * never cast, so any view type can serve as root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyFriendsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView friendsImage;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private EmptyFriendsBinding(@NonNull View rootView, @NonNull AppCompatImageView friendsImage,
      @NonNull LinearLayout container, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.friendsImage = friendsImage;
    this.container = container;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEmptyFriendsListImage;
      AppCompatImageView friendsImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (friendsImage == null) {
        break missingId;
      }

      id = R.id.llNoFriendsContainer;
      // This container is a looked-up child, distinct from the root returned by getRoot.
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvEmptyCaseSubtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyCaseTitle;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the image before the container, which
      // differs from the field declaration order.
      return new EmptyFriendsBinding(rootView, friendsImage, container, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
