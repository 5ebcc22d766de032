/*
 * Gives typed access to a place preview layout whose root is a LinearLayout, holding two arrow
 * icons, a metro stations view, a map view, two RelativeLayout containers and four text views,
 * with the root itself also exposed as contentLayout. There is no inflate method, so callers must
 * already hold an inflated view tree and pass its root to bind. bind finds ten children by id in
 * order and either returns a binding with every field set or throws naming the first missing id.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.events.plan.ui.view.detail.MetroStationsView;
import com.jalverex.fever.events.plan.ui.view.detail.PlanDetailPreviewMapView;

public final class PlanDetailPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each container below has its own title and address text views: placeTitleText and
   * placeAddressText pair with singlePlaceContainer, and the multiplesPlace ones with
   * multiplesPlacesContainer, going by the ids they are read from.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView multiplesPlacesArrowIcon;

  /**
   * The same object as rootView, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MetroStationsView stationsView;

  @NonNull
  public final PlanDetailPreviewMapView mapView;

  @NonNull
  public final RelativeLayout multiplesPlacesContainer;

  @NonNull
  public final RelativeLayout singlePlaceContainer;

  @NonNull
  public final AppCompatTextView multiplesPlaceAddressText;

  @NonNull
  public final AppCompatTextView multiplesPlaceTitleText;

  @NonNull
  public final AppCompatTextView placeAddressText;

  @NonNull
  public final AppCompatTextView placeTitleText;

  /**
   * Private; bind is the only way to get an instance.
   */
  private PlanDetailPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull ImageView multiplesPlacesArrowIcon, @NonNull LinearLayout contentLayout,
      @NonNull MetroStationsView stationsView, @NonNull PlanDetailPreviewMapView mapView,
      @NonNull RelativeLayout multiplesPlacesContainer,
      @NonNull RelativeLayout singlePlaceContainer,
      @NonNull AppCompatTextView multiplesPlaceAddressText,
      @NonNull AppCompatTextView multiplesPlaceTitleText,
      @NonNull AppCompatTextView placeAddressText, @NonNull AppCompatTextView placeTitleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.multiplesPlacesArrowIcon = multiplesPlacesArrowIcon;
    this.contentLayout = contentLayout;
    this.stationsView = stationsView;
    this.mapView = mapView;
    this.multiplesPlacesContainer = multiplesPlacesContainer;
    this.singlePlaceContainer = singlePlaceContainer;
    this.multiplesPlaceAddressText = multiplesPlaceAddressText;
    this.multiplesPlaceTitleText = multiplesPlaceTitleText;
    this.placeAddressText = placeAddressText;
    this.placeTitleText = placeTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanDetailPreviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Lookups run in this order: two arrow icons, the root cast, stations view, map, the two
    // containers, then the four text views. For example, if mvPlanDetailMap is absent, both icons
    // and the stations view are found, the cast succeeds, and the block is left with id set to
    // R.id.mvPlanDetailMap.
    missingId: {
      id = R.id.ivArrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivMultiplesPlacesArrowIcon;
      ImageView multiplesPlacesArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlacesArrowIcon == null) {
        break missingId;
      }

      // Cast after the two icon lookups, so a wrong root type with both icons present throws
      // ClassCastException here instead of reporting a missing id.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.msvContainer;
      MetroStationsView stationsView = ViewBindings.findChildViewById(rootView, id);
      if (stationsView == null) {
        break missingId;
      }

      id = R.id.mvPlanDetailMap;
      PlanDetailPreviewMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rlmultiplesPlacesContainer;
      RelativeLayout multiplesPlacesContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlacesContainer == null) {
        break missingId;
      }

      id = R.id.rlsinglePlaceContainer;
      RelativeLayout singlePlaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (singlePlaceContainer == null) {
        break missingId;
      }

      id = R.id.tvPreviewMultiplesPlaceAddress;
      AppCompatTextView multiplesPlaceAddressText = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlaceAddressText == null) {
        break missingId;
      }

      id = R.id.tvPreviewMultiplesPlaceTitle;
      AppCompatTextView multiplesPlaceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlaceTitleText == null) {
        break missingId;
      }

      id = R.id.tvPreviewPlaceAddress;
      AppCompatTextView placeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (placeAddressText == null) {
        break missingId;
      }

      id = R.id.tvPreviewPlaceTitle;
      AppCompatTextView placeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (placeTitleText == null) {
        break missingId;
      }

      // rootView is cast again here; the result is the same object already stored in
      // contentLayout.
      return new PlanDetailPreviewBinding((LinearLayout) rootView, arrowIcon,
          multiplesPlacesArrowIcon, contentLayout, stationsView, mapView,
          multiplesPlacesContainer, singlePlaceContainer, multiplesPlaceAddressText,
          multiplesPlaceTitleText, placeAddressText, placeTitleText);
    }
    // The message names the resource for id, the last lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
