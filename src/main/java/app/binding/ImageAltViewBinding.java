/*
 * Wraps a layout whose only view is its AppCompatImageView root. inflate builds it from
 * R.layout.image_alt_view and calls bind. bind rejects null, casts the root and stores that one
 * object in both root and imageView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import user.R;

public final class ImageAltViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView root;

  @NonNull
  public final AppCompatImageView imageView;

  private ImageAltViewBinding(@NonNull AppCompatImageView root,
      @NonNull AppCompatImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return root;
  }

  @NonNull
  public static ImageAltViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.image_alt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageAltViewBinding bind(@NonNull View rootView) {
    // Guards against null first, because the cast alone would pass null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    AppCompatImageView imageView = (AppCompatImageView) rootView;

    return new ImageAltViewBinding((AppCompatImageView) rootView, imageView);
  }
}
