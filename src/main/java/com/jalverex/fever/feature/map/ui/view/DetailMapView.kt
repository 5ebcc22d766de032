package com.jalverex.fever.feature.map.ui.view

import Ju.b_2
import Lu.c_2
import Lu.h_2
import Lu.i_2
import android.content.Context
import android.util.AttributeSet
import com.google.android.gms.maps.model.LatLng
import mapicons.MapMarkerIcons

/**
 * Map view that highlights the selected marker. See [BaseMapView].
 */
open class DetailMapView : BaseMapView {
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    }

    /**
     * Set only by the lambda in configureMap and compared with marker positions by LatLng value
     * equality.
     */
    var latLngMarkerSelected: LatLng? = null

    override fun configureMap() {
        googleMap?.run {
            try {
                this.u(true)
            } catch (ignored: SecurityException) {
                // Ignored when the location permission is missing
            }

            val settings = h()
            settings.d(false)
            settings.j(false)
            settings.b(true)
            settings.e(false)
            this.I {
                latLngMarkerSelected = it.a()

                // With an empty list, 0..-1 is an empty range and nothing is repainted; with three
                // markers, indices 0, 1 and 2 are.
                for(i in 0..markerList.size-1) {
                    updateMarkerIcon(i)
                }

                false
            }
            this.t(8f)
        }
    }

    open fun addMarker(latLng: LatLng) {
        googleMap?.a(i_2().m2(latLng))?.let {
            // Chosen once, from the selection at the time of adding; later selections change it
            // only through updateMarkerIcon.
            if (latLngMarkerSelected == latLng) {
                it.h(c_2.b(MapMarkerIcons.selectedPin))
            } else {
                it.h(c_2.b(MapMarkerIcons.defaultPin))
            }
            markerList.add(it)
        }
    }

    fun setPlanDetailMapViewListener(listener: LatLngSelectedListener?) {
        this.listener = listener
    }

    /**
     * position must be a valid index into markerList. The listener fires once for each matching
     * marker, so two markers at the same point notify it twice.
     */
    fun updateMarkerIcon(position: Int) {
                val marker: h_2 = markerList[position]
                if (marker.a() == latLngMarkerSelected) {
                    marker.h(c_2.b(MapMarkerIcons.selectedPin))
                    listener?.onLatLngSelected(latLngMarkerSelected)
                } else {
                    marker.h(c_2.b(MapMarkerIcons.defaultPin))
                }
    }

    fun moveCamera(latLng: LatLng) {
        val cameraUpdate = b_2.b(latLng)
        googleMap?.b(cameraUpdate)
    }

    fun zoomToLocation(latLng: LatLng) {
        val cameraUpdate = b_2.d(latLng, 17f)
        googleMap?.b(cameraUpdate)
    }
    /**
     * Set through setPlanDetailMapViewListener; passing null stops notifications.
     */
    protected var listener: LatLngSelectedListener? = null

    interface LatLngSelectedListener {
        fun onLatLngSelected(latLng: LatLng?)
    }

    companion object DetailMapCompanion

}
