/*
 * Holds the four views of one review row so an adapter can fill them without looking them up
 * again. inflate builds the row from item_review and hands it to bind, which finds each view by id
 * once and keeps it in the final fields; getRoot returns the row itself.
 */
package dw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binding for one review row of a plan: the reviewer's name, the review's date, its text and its
 * rating.
 */
public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final RatingBar ratingBar;

  private ItemReviewBinding(@NonNull View root, @NonNull TextView name, @NonNull TextView date,
      @NonNull TextView description, @NonNull RatingBar ratingBar) {
    this.root = root;
    this.name = name;
    this.date = date;
    this.description = description;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added only when attachToParent is set, so the parent's
    // layout params still apply, and bind always receives the row's own root.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    return new ItemReviewBinding(rootView,
        (TextView) rootView.findViewById(R.id.name),
        (TextView) rootView.findViewById(R.id.date),
        (TextView) rootView.findViewById(R.id.description),
        (RatingBar) rootView.findViewById(R.id.ratingBar));
  }
}
