/*
 * Wraps a layout whose root is a single ImageView, exposing that one view both as the root and as
 * galleryImage.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class PlanDetailImageGalleryBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView galleryImage;

  private PlanDetailImageGalleryBinding(@NonNull ImageView rootView,
      @NonNull ImageView galleryImage) {
    this.rootView = rootView;
    this.galleryImage = galleryImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailImageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_plan_detail_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanDetailImageGalleryBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a message naming the argument, since the annotation alone is
    // not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the image itself, so no lookup is made; rootView and galleryImage are the same
    // object, and a root of any other type throws ClassCastException.
    ImageView galleryImage = (ImageView) rootView;

    return new PlanDetailImageGalleryBinding((ImageView) rootView, galleryImage);
  }
}
