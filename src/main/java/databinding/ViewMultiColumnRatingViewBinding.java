/*
 * Binds the rating stars of a plan card. The layout's root is the RatingBar itself, so the binding
 * holds one view under two names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/** Binding for view_multi_column_rating_view: the stars of a plan card's rating. */
public final class ViewMultiColumnRatingViewBinding implements ViewBinding {
  @NonNull
  private final RatingBar rootView;

  @NonNull
  public final RatingBar ratingBar;

  private ViewMultiColumnRatingViewBinding(@NonNull final RatingBar rootView) {
    this.rootView = rootView;
    // ratingBar and the root are the same object, so setting the rating on either changes the same
    // view.
    this.ratingBar = rootView;
  }

  @Override
  @NonNull
  public RatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiColumnRatingViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_multi_column_rating_view, parent, false);
    // The view is added by hand only when attachToParent is true; a null parent then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a RatingBar; any wrapper around it throws
    // ClassCastException.
    return new ViewMultiColumnRatingViewBinding((RatingBar) root);
  }
}
