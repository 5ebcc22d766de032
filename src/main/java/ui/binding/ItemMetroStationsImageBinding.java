/*
 * Binds a layout whose root is a single AppCompatImageView, exposing that one view both as the
 * root and as ivImage.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMetroStationsImageBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  private ItemMetroStationsImageBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetroStationsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only provides layout params. addView then requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_metro_stations_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetroStationsImageBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this null check is the only failure path besides the cast.
    // bind never throws the missing-ID error used by the other bindings.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivImage is the root itself cast, so rootView and ivImage are the same object. A root of
    // another type throws ClassCastException.
    AppCompatImageView ivImage = (AppCompatImageView) rootView;

    return new ItemMetroStationsImageBinding((AppCompatImageView) rootView, ivImage);
  }
}
