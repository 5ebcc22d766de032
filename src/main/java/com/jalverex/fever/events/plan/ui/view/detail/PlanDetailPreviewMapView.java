/*
 * Non-interactive preview variant of the plan map: it replaces the parent's map setup entirely, so
 * no selection tracking runs, and it forwards the map's b callback to a single onPreviewClick.
 */
package com.jalverex.fever.events.plan.ui.view.detail;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.LatLng;

import lg0.c_2;
import lg0.j_2;

import ng0.d_2;
import ng0.e_2;

import org.jetbrains.annotations.NotNull;

import codedetail.TrackingValueHolder;

public class PlanDetailPreviewMapView extends PlanDetailMapView implements c_2.a_2, TrackingValueHolder {
    private PreviewListener listener;

    public PlanDetailPreviewMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInitMap() {
        j_2 settings = map.e();
        settings.b(false);
        settings.e(false);
        settings.d(false);
        settings.a(false);
        settings.c(false);

        // Registers this view as the c_2.a_2 callback, so the map calls b below, which ignores the
        // position and only notifies the listener.
        map.i(this);
        map.j(new c_2.b_2() {
            @Override
            public boolean a(d_2 marker) {
                // Returning true and never storing the marker keeps the selection unchanged when a
                // marker is tapped.
                return true;
            }
        });
    }

    @Override
    public void addMarker(LatLng latLng) {
        if (map != null) {
            d_2 marker = map.a(new e_2()
                    .e2(latLng)
            );
            marker.b(ng0.c_2.a(2131231753));
            markers.add(marker);
        }
    }

    @Override
    public void b(LatLng latLng) {
        if (listener != null) {
            listener.onPreviewClick();
        }
    }

    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the selected icon but leaves latLngMarkerSelected untouched, so the caller decides
     * which position is drawn as selected.
     */
    public void addSelectedMarker(LatLng latLng) {
        if (map != null) {
            d_2 marker = map.a(new e_2()
                    .e2(latLng)
            );
            marker.b(ng0.c_2.a(2131231754));
            markers.add(marker);
        }
    }

    @Override
    public @NotNull String getTrackingValue() {
        return "map";
    }

    public interface PreviewListener {
        void onPreviewClick();
    }
}
