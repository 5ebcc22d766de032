/*
 * Binds an item page layout whose RelativeLayout root holds two guidelines, an image, and title
 * and description texts. inflate builds the tree and passes the root to bind. bind requires all
 * five children by ID and throws, naming the first one absent; otherwise it returns a binding that
 * holds direct references to them.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;

/**
 * View binding for ItemOnboardingPageBinding
 *
 * <p>This class holds references to views in a layout
 */
public final class ItemOnboardingPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Guideline fields are required just like the visible views, so bind fails if either
   * guideline ID is absent.
   */
  @NonNull
  public final Guideline beginImage;

  @NonNull
  public final Guideline endImage;

  @NonNull
  public final AppCompatImageView ivPage;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemOnboardingPageBinding(@NonNull RelativeLayout rootView,
      @NonNull Guideline beginImage, @NonNull Guideline endImage,
      @NonNull AppCompatImageView ivPage, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.beginImage = beginImage;
    this.endImage = endImage;
    this.ivPage = ivPage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent-derived layout params without
    // adding it; addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_onboarding_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingPageBinding bind(@NonNull View rootView) {
    int id;
    // The checks run beginImage, endImage, ivPage, tvDescription, tvTitle; if ivPage is missing,
    // id is R.id.ivPage at the break and the message names ivPage.
    missingId: {
      id = R.id.beginImage;
      Guideline beginImage = ViewBindings.findChildViewById(rootView, id);
      if (beginImage == null) {
        break missingId;
      }

      id = R.id.endImage;
      Guideline endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.ivPage;
      AppCompatImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the top view is a RelativeLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new ItemOnboardingPageBinding((RelativeLayout) rootView, beginImage, endImage, ivPage,
          tvDescription, tvTitle);
    }
    // Takes the ID that failed and turns it into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
