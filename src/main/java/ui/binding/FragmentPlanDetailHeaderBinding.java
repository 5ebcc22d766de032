/*
 * Binds the fragment_plan_detail_header layout: a ConstraintLayout root with a rating group, a
 * plan header view, a star rating bar, a tab indicator, two rating texts and an image pager.
 * inflate creates the tree, and bind resolves the seven children by id before creating the holder,
 * so no field is ever null. The field names differ from the ids, and bind is where that mapping is
 * fixed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.jalverex.fever.R;
import com.jalverex.fever.events.plan.ui.view.detail.HeaderPlanView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlanDetailHeaderBinding implements ViewBinding {

  private final ConstraintLayout root;

  /**
   * ConstraintLayout Group found under id g_rating_container; a Group only references views listed
   * in the layout, so changing its visibility affects those views rather than children of its own.
   */
  public final Group ratingGroup;

  public final HeaderPlanView planHeaderView;

  public final RatingBar ratingBar;

  /**
   * TabLayout found under id tlCircleIndicator.
   */
  public final TabLayout tabIndicator;

  /**
   * Found under id tvNumberRatings; the constructor parameter tvNumRatings receives this same
   * view.
   */
  public final AppCompatTextView ratingCountText;

  public final AppCompatTextView ratingValueText;

  /**
   * ViewPager2 found under id vpImageGallery.
   */
  public final ViewPager2 imageGallery;

  private FragmentPlanDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group ratingContainer, @NonNull HeaderPlanView hpContainer,
      @NonNull RatingBar rbStars, @NonNull TabLayout tlCircleIndicator,
      @NonNull AppCompatTextView tvNumRatings, @NonNull AppCompatTextView tvRatingValue,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.ratingGroup = ratingContainer;
    this.planHeaderView = hpContainer;
    this.ratingBar = rbStars;
    this.tabIndicator = tlCircleIndicator;
    this.ratingCountText = tvNumRatings;
    this.ratingValueText = tvRatingValue;
    this.imageGallery = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlanDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the same root reaches bind whether or not it is attached below.
    View root = inflater.inflate(R.layout.fragment_plan_detail_header, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If rbStars is missing, the group and header checks pass and id holds R.id.rbStars when
    // control reaches the throw.
    missingId: {
      id = R.id.g_rating_container;
      Group gRatingContainer = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gRatingContainer == null) {
        break missingId;
      }

      id = R.id.hpContainer;
      HeaderPlanView hpContainer = (HeaderPlanView) ViewBindings.findChildViewById(rootView, id);
      if (hpContainer == null) {
        break missingId;
      }

      id = R.id.rbStars;
      RatingBar rbStars = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (rbStars == null) {
        break missingId;
      }

      id = R.id.tlCircleIndicator;
      TabLayout tlCircleIndicator = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlCircleIndicator == null) {
        break missingId;
      }

      // The id is tvNumberRatings; it fills the ratingCountText field.
      id = R.id.tvNumberRatings;
      AppCompatTextView tvNumberRatings = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNumberRatings == null) {
        break missingId;
      }

      id = R.id.tvRatingValue;
      AppCompatTextView tvRatingValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      id = R.id.vpImageGallery;
      ViewPager2 vpImageGallery = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpImageGallery == null) {
        break missingId;
      }

      // Reached only once all seven children were found; the root cast fixes the type that getRoot
      // returns.
      return new FragmentPlanDetailHeaderBinding((ConstraintLayout) rootView, gRatingContainer,
          hpContainer, rbStars, tlCircleIndicator, tvNumberRatings, tvRatingValue, vpImageGallery);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
