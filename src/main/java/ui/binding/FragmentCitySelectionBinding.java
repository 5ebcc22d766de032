/*
 * Binds the fragment_city_selection layout, whose root is a RelativeLayout, to twelve typed child
 * fields. inflate builds the tree detached, adds it to the given parent if asked, and then calls
 * bind. bind resolves each child by id in a fixed order and creates the holder only when all of
 * them are present. Several fields are named differently from their ids, so bind and the
 * constructor parameters hold the mapping from field to id. A missing view ends in a
 * NullPointerException that names the first absent id, and a view of the wrong class ends in a
 * ClassCastException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;
import com.jalverex.shared_ui.common.view.EmptyCaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCitySelectionBinding implements ViewBinding {

  private final RelativeLayout root;

  public final AppCompatButton submitCityButton;

  /**
   * ComposeView found under id compose_search_view.
   */
  public final ComposeView searchView;

  /**
   * Found under id ecOverlay; bind casts to this exact class, so a layout that uses another class
   * here fails the cast.
   */
  public final EmptyCaseView emptyCaseView;

  public final FrameLayout buttonProgress;

  public final ImageView searchImage;

  /**
   * An ImageView, not a ProgressBar, found under id ivLoadingSpinner.
   */
  public final ImageView loadingSpinner;

  public final LinearLayout searchContainer;

  /**
   * Found under id rlSearchEmptyCase and cast to LinearLayout, so the layout element with that id
   * must be a LinearLayout or a subclass of it.
   */
  public final LinearLayout searchLayout;

  public final RecyclerView citiesList;

  public final AppCompatTextView emptyCaseText;

  public final AppCompatTextView searchTipsText;

  /**
   * A plain TextView, unlike the two AppCompatTextView fields, found under id tvSuggestedCities.
   */
  public final TextView suggestedCitiesText;

  /**
   * Parameters follow the lookup order in bind and are stored without further checks.
   */
  private FragmentCitySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btSubmitCity, @NonNull ComposeView composeSearchView,
      @NonNull EmptyCaseView ecOverlay, @NonNull FrameLayout flButtonProgress,
      @NonNull ImageView ivEmptyCaseSearchImage, @NonNull ImageView ivLoadingSpinner,
      @NonNull LinearLayout llSearchView, @NonNull LinearLayout rlSearchEmptyCase,
      @NonNull RecyclerView rvCities, @NonNull AppCompatTextView tvSearchEmptyCase,
      @NonNull AppCompatTextView tvSearchTips, @NonNull TextView tvSuggestedCities) {
    this.root = rootView;
    this.submitCityButton = btSubmitCity;
    this.searchView = composeSearchView;
    this.emptyCaseView = ecOverlay;
    this.buttonProgress = flButtonProgress;
    this.searchImage = ivEmptyCaseSearchImage;
    this.loadingSpinner = ivLoadingSpinner;
    this.searchContainer = llSearchView;
    this.searchLayout = rlSearchEmptyCase;
    this.citiesList = rvCities;
    this.emptyCaseText = tvSearchEmptyCase;
    this.searchTipsText = tvSearchTips;
    this.suggestedCitiesText = tvSuggestedCities;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * This is the only inflate overload, so every caller must choose a parent and whether to attach.
   */
  @NonNull
  public static FragmentCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the same root reaches bind whether or not it is attached below.
    View root = inflater.inflate(R.layout.fragment_city_selection, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCitySelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only tvSearchTips is missing, the first ten checks pass, id is left at R.id.tvSearchTips,
    // and control jumps past the return to the throw.
    missingId: {
      id = R.id.btSubmitCity;
      // A view of a different class under this id throws ClassCastException here rather than being
      // reported as missing.
      AppCompatButton btSubmitCity = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btSubmitCity == null) {
        break missingId;
      }

      id = R.id.compose_search_view;
      ComposeView composeSearchView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeSearchView == null) {
        break missingId;
      }

      id = R.id.ecOverlay;
      EmptyCaseView ecOverlay = (EmptyCaseView) ViewBindings.findChildViewById(rootView, id);
      if (ecOverlay == null) {
        break missingId;
      }

      id = R.id.flButtonProgress;
      FrameLayout flButtonProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flButtonProgress == null) {
        break missingId;
      }

      id = R.id.ivEmptyCaseSearchImage;
      ImageView ivEmptyCaseSearchImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyCaseSearchImage == null) {
        break missingId;
      }

      id = R.id.ivLoadingSpinner;
      ImageView ivLoadingSpinner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.ll_search_view;
      LinearLayout llSearchView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.rlSearchEmptyCase;
      LinearLayout rlSearchEmptyCase = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSearchEmptyCase == null) {
        break missingId;
      }

      id = R.id.rvCities;
      RecyclerView rvCities = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.tvSearchEmptyCase;
      AppCompatTextView tvSearchEmptyCase = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEmptyCase == null) {
        break missingId;
      }

      id = R.id.tvSearchTips;
      AppCompatTextView tvSearchTips = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTips == null) {
        break missingId;
      }

      id = R.id.tvSuggestedCities;
      TextView tvSuggestedCities = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedCities == null) {
        break missingId;
      }

      // Reached only once all twelve children were found; the RelativeLayout cast also fixes the
      // type that getRoot returns.
      return new FragmentCitySelectionBinding((RelativeLayout) rootView, btSubmitCity,
          composeSearchView, ecOverlay, flButtonProgress, ivEmptyCaseSearchImage, ivLoadingSpinner,
          llSearchView, rlSearchEmptyCase, rvCities, tvSearchEmptyCase, tvSearchTips,
          tvSuggestedCities);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
