/*
 * Binds the reviews section's four views after its layout is inflated straight into a parent, so
 * the parent itself serves as the binding's root. inflate adds the views first and then the
 * constructor looks each one up by id inside that parent, exposing them as fields for the caller
 * to fill.
 */
package reviewsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

/**
 * Binding for a plan's reviews section, merged into its parent: the average, its stars, the count
 * and the list of featured reviews.
 */
public final class PlanReviewsBinding implements ViewBinding {
  @NonNull
  private final ViewGroup root;

  @NonNull
  public final TextView averageText;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView reviewsRecycler;

  /**
   * Each lookup searches the whole parent, so with another view of the same id already in it, the
   * first match in the tree is taken.
   */
  private PlanReviewsBinding(@NonNull ViewGroup root) {
    this.root = root;
    this.averageText = root.findViewById(R.id.average_text);
    this.ratingBar = root.findViewById(R.id.rating_bar);
    this.countText = root.findViewById(R.id.count_text);
    this.reviewsRecycler = root.findViewById(R.id.reviews_recycler);
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root returned is the parent passed to inflate, not a view of the reviews layout.
    return root;
  }

  @NonNull
  public static PlanReviewsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Given a parent and no attach flag, LayoutInflater attaches the inflated views to that
    // parent, and the view it returns is not kept.
    inflater.inflate(R.layout.view_plan_reviews, parent);
    return new PlanReviewsBinding(parent);
  }
}
