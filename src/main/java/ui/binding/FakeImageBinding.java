/*
 * Binds a layout whose only view is an ImageView root, exposed both as image and through getRoot.
 * inflate builds the layout and passes it to bind, which checks and casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalverex.fever.R;
import androidx.viewbinding.ViewBinding;

public final class FakeImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private FakeImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fake_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeImageBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView; a non-null root of another
    // type instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView image = (ImageView) rootView;

    return new FakeImageBinding((ImageView) rootView, image);
  }
}
