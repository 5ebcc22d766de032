/*
 * Map view for a plan's locations that tracks one selected position and gives the marker there a
 * different icon from the rest. The selection is set from outside through setLatLngMarkerSelected
 * or by tapping a marker. A tap stores that marker's position and runs updateMarkerIcon over every
 * entry in the inherited markers list, which also reports the selection to the listener.
 */
package com.jalverex.fever.events.plan.ui.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.LatLng;

import lg0.a_2;
import lg0.b_2;
import lg0.c_2;
import lg0.j_2;

import ng0.d_2;
import ng0.e_2;

import app.ui.layout.MapContract;

public class PlanDetailMapView extends MapContract
{

    private LatLng latLngMarkerSelected;

    public PlanDetailMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MarkerSelectionListener planDetailMapViewListener;

    public LatLng getLatLngMarkerSelected() {
        return latLngMarkerSelected;
    }

    @Override
    protected void onInitMap() {
        try {
            map.h(true);
        } catch (SecurityException e) {
            // the call may be refused; ignored
        }

        j_2 settings = map.e();
        settings.c(false);
        settings.e(false);
        settings.b(true);
        settings.d(false);

        // A tap records the tapped marker's position as the selection, then refreshes every icon
        // so the previously selected one reverts.
        map.j(new c_2.b_2() {
            @Override
            public boolean a(d_2 marker) {
                latLngMarkerSelected = marker.a();
                for (int lp = 0; lp < markers.size(); lp++) {
                    updateMarkerIcon(lp);
                }
                return false;
            }
        });
        map.g(8f);
    }

    /**
     * The icon is chosen by comparing against the current selection, so setLatLngMarkerSelected
     * needs to have been called first; while map is null the position is dropped, not queued.
     */
    public void addMarker(LatLng latLng) {
        if (map != null) {
            d_2 marker = map.a(new e_2()
                    .e2(latLng)
            );
            // 2131231754 is the icon of the selected marker, 2131231753 the icon of the others
            if (latLngMarkerSelected.equals(latLng))
                marker.b(ng0.c_2.a(2131231754));
            else
                marker.b(ng0.c_2.a(2131231753));
            markers.add(marker);
        }
    }

    public void moveCameraTo(LatLng latLng) {
        a_2 update = b_2.a(latLng);
        map.b(update);
    }

    public void animateCameraTo(LatLng latLng) {
        a_2 update = b_2.c(latLng, 17f);
        map.b(update);
    }

    /**
     * Each marker equal to the selection also fires onMarkerSelected, so a full refresh with two
     * markers at the selected position reports it twice.
     */
    public void updateMarkerIcon(int pos) {
        if (map == null) return;
        d_2 marker = markers.get(pos);
        if (marker.a().equals(latLngMarkerSelected)) {
            marker.b(ng0.c_2.a(2131231754));
            if (planDetailMapViewListener != null) {
                planDetailMapViewListener.onMarkerSelected(latLngMarkerSelected);
            }
        } else
            marker.b(ng0.c_2.a(2131231753));
    }

    public void setLatLngMarkerSelected(LatLng latLngMarkerSelected) {
        this.latLngMarkerSelected = latLngMarkerSelected;
    }

    public void setPlanDetailMapViewListener(MarkerSelectionListener planDetailMapViewListener) {
        this.planDetailMapViewListener = planDetailMapViewListener;
    }

    public interface MarkerSelectionListener {
        void onMarkerSelected(LatLng latLng);
    }
}
