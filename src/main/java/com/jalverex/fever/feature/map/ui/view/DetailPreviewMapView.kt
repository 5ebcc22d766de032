/*
 * Preview variant of DetailMapView whose configureMap replaces the parent's setup without calling
 * super, so the parent's selection lambda is never installed. The view passes itself to F and
 * forwards its own callback a to a MarkerTapListener. addMarker always uses the default pin, so
 * callers mark a selection explicitly with addSelectedMarker.
 */
package com.jalverex.fever.feature.map.ui.view

import Ju.g_2
import Lu.c_2
import Lu.i_2
import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.model.LatLng
import mapicons.MapMarkerIcons
import tracking.Trackable

/**
 * A preview Map View. See [BaseMapView].
 */
class DetailPreviewMapView(context: Context, attributeSet: AttributeSet?):
    DetailMapView(context, attributeSet), g_2,
    Ju.c_2.m_2, Trackable{

    /**
     * The coordinate is dropped: only onMarkerTapped is forwarded, and nothing happens while no
     * listener is set.
     */
    override fun a(latLng: LatLng) {
        markerListener?.onMarkerTapped()
    }

    override fun configureMap() {
        googleMap?.run {
            h().b(false)
            h().j(false)
            h().e(false)
            h().a(false)
            h().d(false)
            this.F(this@DetailPreviewMapView)
            // Consume marker clicks
            I{ return@I true }
        }
    }

    interface MarkerTapListener {
        fun onMarkerTapped()
    }

    private var markerListener: MarkerTapListener? = null

    override fun addMarker(latLng: LatLng){
        googleMap?.a(i_2().m2(latLng))?.let {
            it.h(c_2.b(MapMarkerIcons.defaultPin))
            markerList.add(it)
        }
    }
    fun setMarkerListener(listener: MarkerTapListener?) {
        this.markerListener = listener
    }

    /**
     * Always draws the selected pin and leaves latLngMarkerSelected untouched, so a later
     * updateMarkerIcon compares against whatever that field holds.
     */
    fun addSelectedMarker(latLng: LatLng) {
        googleMap?.a(i_2().m2(latLng))?.let {
            it.h(c_2.b(MapMarkerIcons.selectedPin))
            markerList.add(it)
        }
    }

    companion object DetailPreviewMapCompanion

    override val trackingValue: String = "map"
}
