/*
 * Map of plan places that tracks one selected coordinate and paints the marker there with the
 * active pointer and all others with the plain one. addMarker stores markers in the inherited
 * markers list in insertion order, so an index matches the caller's place index. A marker tap, or
 * setLatLngMarkerSelected followed by updateMarkerIcon, changes what is painted. Repainting the
 * selected marker notifies the MarkerSelectionListener.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.view.BaseMapView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class PlanDetailMapView extends BaseMapView {

    private MarkerSelectionListener listener;
    private LatLng selectedLatLng;

    public PlanDetailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LatLng getLatLngMarkerSelected() {
        return selectedLatLng;
    }

    @Override
    protected void setupMap() {
        // The SecurityException is caught so the rest of the setup still runs without location
        // permission.
        try {
            googleMap.j(true);
        } catch (SecurityException e) {
            // location permission not granted
        }
        UiSettings uiSettings = googleMap.f();
        uiSettings.c(false);
        uiSettings.e(false);
        uiSettings.b(true);
        uiSettings.d(false);

        // A tap makes the tapped marker's position the selection and repaints every marker.
        // Returning false keeps the map's default tap behaviour.
        googleMap.n(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean a(Marker marker) {
                selectedLatLng = marker.a();
                for (int i = 0; i < markers.size(); i++) {
                    updateMarkerIcon(i);
                }
                return false;
            }
        });

        googleMap.i(8f);
    }

    public void addMarker(LatLng latLng) {
        // Does nothing until the map is ready. selectedLatLng must already be set, because it is
        // compared with equals below.
        if (googleMap != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.L0(latLng);
            Marker marker = googleMap.a(markerOptions);

            if (selectedLatLng.equals(latLng)) {
                marker.d(BitmapDescriptorFactory.a(R.drawable.ic_pointer_active));
            } else {
                marker.d(BitmapDescriptorFactory.a(R.drawable.ic_pointer));
            }

            markers.add(marker);
        }
    }

    public void moveCameraTo(LatLng latLng) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.a(latLng);
        googleMap.b(cameraUpdate);
    }

    public void zoomTo(LatLng latLng) {
        // Centres on the coordinate at zoom level 17, closer than moveCameraTo, which keeps the
        // current zoom.
        CameraUpdate cameraUpdate = CameraUpdateFactory.c(latLng, 17);
        googleMap.b(cameraUpdate);
    }

    /**
     * position must be a valid index into markers. Each marker at the selected coordinate notifies
     * the listener, so a repaint loop sends one notice per such marker.
     */
    public void updateMarkerIcon(int position) {
        if (googleMap == null) {
            return;
        }

        Marker marker = markers.get(position);
        if (marker.a().equals(selectedLatLng)) {
            marker.d(BitmapDescriptorFactory.a(R.drawable.ic_pointer_active));
            if (listener != null) {
                listener.onMarkerSelected(selectedLatLng);
            }
        } else {
            marker.d(BitmapDescriptorFactory.a(R.drawable.ic_pointer));
        }
    }

    public void setLatLngMarkerSelected(LatLng latLng) {
        this.selectedLatLng = latLng;
    }

    public void setPlanDetailMapViewListener(MarkerSelectionListener listener) {
        this.listener = listener;
    }

    public interface MarkerSelectionListener {
        void onMarkerSelected(LatLng latLng);
    }
}
