/*
 * Binds the map section of the ticket detail. bind looks up seven views under the given root in a
 * fixed order, casts each to its widget type, and builds an instance whose final fields hold them.
 * ContentBinding calls bind with its mapSection include, so a missing view here also stops that
 * outer bind, with this section's id in the message.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.view.MetroStationsView;
import com.jalverex.fever.events.plan.ui.view.detail.PlanDetailPreviewMapView;

/**
 * ViewBinding for {@code ticket_detail_map_section.xml}: the ticket's places on a map, with the address and metro stations.
 */
public final class TicketMapSectionBinding implements ViewBinding {
    /**
     * The view given to bind, kept private and reached through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout mapHeader;
    @NonNull
    public final PlanDetailPreviewMapView mapView;
    /**
     * Both the multiple-places text and the single-place row must exist. bind does not choose
     * which of them is shown.
     */
    @NonNull
    public final TextView multiplePlacesView;
    @NonNull
    public final LinearLayout singlePlaceView;
    /**
     * Holds the MetroStationsView found by id rvMetroStations; callers reach it by this field
     * name.
     */
    @NonNull
    public final MetroStationsView placeImagesView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvPlaceName;

    private TicketMapSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mapHeader, @NonNull PlanDetailPreviewMapView mapView, @NonNull TextView multiplePlacesView, @NonNull LinearLayout singlePlaceView, @NonNull MetroStationsView placeImagesView, @NonNull TextView tvAddress, @NonNull TextView tvPlaceName) {
        this.rootView = rootView;
        this.mapHeader = mapHeader;
        this.mapView = mapView;
        this.multiplePlacesView = multiplePlacesView;
        this.singlePlaceView = singlePlaceView;
        this.placeImagesView = placeImagesView;
        this.tvAddress = tvAddress;
        this.tvPlaceName = tvPlaceName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in order and names the first one that is missing.
     */
    @NonNull
    public static TicketMapSectionBinding bind(@NonNull View rootView) {
        int id;
        // In this labelled block, a failed lookup breaks out with id set to the missing view, and
        // a complete run returns from inside.
        missingId:
        {
            id = R.id.llMapHeader;
            LinearLayout mapHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mapHeader == null) {
                break missingId;
            }

            id = R.id.mvTicketMap;
            // Cast to the custom PlanDetailPreviewMapView type. A view of another class under
            // mvTicketMap would throw ClassCastException.
            PlanDetailPreviewMapView mapView = (PlanDetailPreviewMapView) ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.tvMultiplePlaces;
            TextView multiplePlacesView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (multiplePlacesView == null) {
                break missingId;
            }

            id = R.id.llSinglePlace;
            LinearLayout singlePlaceView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (singlePlaceView == null) {
                break missingId;
            }

            id = R.id.rvMetroStations;
            MetroStationsView placeImagesView = (MetroStationsView) ViewBindings.findChildViewById(rootView, id);
            if (placeImagesView == null) {
                break missingId;
            }

            id = R.id.tvAddress;
            TextView tvAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvPlaceName;
            TextView tvPlaceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, the type that getRoot returns.
            return new TicketMapSectionBinding((LinearLayout) rootView, mapHeader, mapView, multiplePlacesView, singlePlaceView, placeImagesView, tvAddress, tvPlaceName);
        }
        // For example, if only tvAddress is absent, the first four lookups pass and the message
        // ends with id/tvAddress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
