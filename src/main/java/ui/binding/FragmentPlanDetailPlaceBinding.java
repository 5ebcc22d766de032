/*
 * Binds the plan detail place layout. Its ConstraintLayout root holds two arrow icons, a metro
 * stations view, a preview map view, two Groups, and title and address text for a single place and
 * for multiple places. inflate builds the tree and passes its root to bind. bind resolves ten
 * children by id in a fixed order, takes container from the root itself, and throws naming the
 * first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.fever.R;
import com.jalverex.fever.events.plan.ui.view.detail.MetroStationsView;
import com.jalverex.fever.events.plan.ui.view.detail.PlanDetailPreviewMapView;

public final class FragmentPlanDetailPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView multiplesArrowIcon;

  /**
   * container is the same object as rootView; it is exposed as a public field, while rootView
   * stays private behind getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MetroStationsView metroStationsView;

  @NonNull
  public final PlanDetailPreviewMapView detailMapView;

  /**
   * A ConstraintLayout Group applies visibility and similar changes to the views it references.
   * Keeping the single-place and multiple-places groups separate lets each set be toggled
   * independently.
   */
  @NonNull
  public final Group multiplesPlaceGroup;

  @NonNull
  public final Group singlePlaceGroup;

  @NonNull
  public final AppCompatTextView multiplesPlaceAddress;

  @NonNull
  public final AppCompatTextView multiplesPlaceTitle;

  @NonNull
  public final AppCompatTextView placeAddress;

  @NonNull
  public final AppCompatTextView placeTitle;

  private FragmentPlanDetailPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView multiplesArrowIcon,
      @NonNull ConstraintLayout container, @NonNull MetroStationsView metroStationsView,
      @NonNull PlanDetailPreviewMapView detailMapView, @NonNull Group multiplesPlaceGroup,
      @NonNull Group singlePlaceGroup, @NonNull AppCompatTextView multiplesPlaceAddress,
      @NonNull AppCompatTextView multiplesPlaceTitle, @NonNull AppCompatTextView placeAddress,
      @NonNull AppCompatTextView placeTitle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.multiplesArrowIcon = multiplesArrowIcon;
    this.container = container;
    this.metroStationsView = metroStationsView;
    this.detailMapView = detailMapView;
    this.multiplesPlaceGroup = multiplesPlaceGroup;
    this.singlePlaceGroup = singlePlaceGroup;
    this.multiplesPlaceAddress = multiplesPlaceAddress;
    this.multiplesPlaceTitle = multiplesPlaceTitle;
    this.placeAddress = placeAddress;
    this.placeTitle = placeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanDetailPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so bind receives
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_plan_detail_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings({"MissingPermission", "UsingDefaultJdkLocale"})
  public static FragmentPlanDetailPlaceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is assigned before each search, not after, so the error path below can name the lookup
    // that failed.
    missingId: {
      id = R.id.ivArrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.ivMultiplesPlacesArrowIcon;
      ImageView multiplesArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiplesArrowIcon == null) {
        break missingId;
      }

      // Taken directly from the root, because child lookups search only the root's descendants and
      // never return the root itself. No id is set here, so a later failure still reports that
      // later view's id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.msvContainer;
      MetroStationsView metroStationsView = ViewBindings.findChildViewById(rootView, id);
      if (metroStationsView == null) {
        break missingId;
      }

      id = R.id.mvPlanDetailMap;
      PlanDetailPreviewMapView detailMapView = ViewBindings.findChildViewById(rootView, id);
      if (detailMapView == null) {
        break missingId;
      }

      id = R.id.rlmultiplesPlacesContainer;
      // findChildViewById casts its result to the declared type, so a view of another type at this
      // id throws ClassCastException on assignment rather than returning null.
      Group multiplesPlaceGroup = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlaceGroup == null) {
        break missingId;
      }

      id = R.id.rlsinglePlaceContainer;
      Group singlePlaceGroup = ViewBindings.findChildViewById(rootView, id);
      if (singlePlaceGroup == null) {
        break missingId;
      }

      id = R.id.tvPreviewMultiplesPlaceAddress;
      AppCompatTextView multiplesPlaceAddress = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlaceAddress == null) {
        break missingId;
      }

      id = R.id.tvPreviewMultiplesPlaceTitle;
      AppCompatTextView multiplesPlaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiplesPlaceTitle == null) {
        break missingId;
      }

      id = R.id.tvPreviewPlaceAddress;
      AppCompatTextView placeAddress = ViewBindings.findChildViewById(rootView, id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.tvPreviewPlaceTitle;
      AppCompatTextView placeTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The same root object is passed twice, once as
      // rootView and once as container.
      return new FragmentPlanDetailPlaceBinding((ConstraintLayout) rootView, arrowIcon,
          multiplesArrowIcon, container, metroStationsView, detailMapView, multiplesPlaceGroup,
          singlePlaceGroup, multiplesPlaceAddress, multiplesPlaceTitle, placeAddress, placeTitle);
    }
    // Example: a layout missing only tvPreviewPlaceTitle passes the first nine lookups, then
    // breaks with id set to that id, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
