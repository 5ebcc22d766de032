/*
 * Shows a map preview with custom pointer icons for plan locations and forwards any map click to
 * an optional OnMapTapListener. setupMap switches off five UiSettings flags, passes this view to
 * e.m and installs a marker-click handler. addMarker and addActiveMarker differ only in the
 * drawable they apply; both add the marker to g, and both do nothing while e is null.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.Trackable;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class PlanDetailPreviewMapView extends PlanDetailMapView implements OnMapReadyCallback, GoogleMap.OnMapClickListener, Trackable {


    /**
     * Null until setListener is called; onMapClick checks for null, so clicks before then are
     * ignored.
     */
    private OnMapTapListener listener2;


    public PlanDetailPreviewMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (listener2 != null)
            listener2.onMapTap();
    }

    @Override
    protected void setupMap() {
        UiSettings uiSettings = e.f();
        uiSettings.b(false);
        uiSettings.e(false);
        uiSettings.d(false);
        uiSettings.a(false);
        uiSettings.c(false);

        e.m(this);

        // Returning true tells the map the click is handled, so its default marker behaviour, such
        // as showing an info window or moving the camera, does not run.
        e.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });


    }

    @Override
    public void addMarker(LatLng latLng) {
        // Markers requested while e is null are dropped, not queued for later.
        if (e != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            Marker marker = e.addMarker(markerOptions);
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_pointer));
            g.add(marker);
        }
    }

    public void setListener(OnMapTapListener listener) {
        this.listener2 = listener;
    }

    /**
     * Same steps as addMarker but with the active pointer icon, so the caller picks the highlight
     * by choosing which method to call.
     */
    public void addActiveMarker(LatLng latLng) {
        if (e != null) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            Marker marker = e.addMarker(markerOptions);
            marker.setIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ic_pointer_active));
            g.add(marker);
        }
    }

    public interface OnMapTapListener {
        void onMapTap();
    }

    @Override
    public String getTrackingValue() {
        return "map";
    }

}
