package com.jalverex.fever.map.ui.view;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import component.AppComponent;
import com.jalverex.fever.explore.model.MapContent;
import com.jalverex.fever.onboarding.model.City;
import com.jalverex.fever.settings.LocationSettings;
import com.jalverex.fever.ui.view.BaseMapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Map view that records the camera center and radius on idle and debounces idle events before
 * passing them to MapViewListener.
 */
public class MainMapView extends BaseMapView implements GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener
{
  /**
   * Radius that corresponds to zoom ZOOM_SEARCH; each doubling of the radius lowers the zoom by
   * one level.
   */
  private final static int RAD_MIN = 1250;
  private final static int ZOOM_SEARCH = 18;

  private float radius;
  private double latitude;
  private double longitude;

  private View markerView;

  private MapViewListener listener;

  private Marker selectedMarker;

  private ArrayList<MapContent> events;
  private ArrayList<Marker> markers;

  private Handler handler;
  private Runnable updateRunnable;
  private boolean updatePending;
  /**
   * Starts true so onMapMoveStarted is not reported for camera moves before the first idle event.
   */
  private boolean cameraMoved = true;


  public MainMapView (Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.events = new ArrayList<> ();
    this.markers = new ArrayList<> ();

    LayoutInflater inflater = (LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with attachToRoot true means markerView holds the root it was attached to, not the
    // inflated layout itself.
    markerView = inflater.inflate (R.layout.view_marker_map_custom, (ViewGroup)getParent (), true);

    //Map search trigger stuff
    this.handler = new Handler ();
    this.updateRunnable = new Runnable ()
    {
      @Override
      public void run ()
      {
        if (listener != null) {
          listener.onMapIdle ();
        }
      }
    };
  }

  private int getZoomLevelForMapView ()
  {
    // Example: a radius of 5000 gives log2(4) = 2, so zoom 16. A radius of 0 makes the log
    // negative infinity, which the int cast turns into Integer.MAX_VALUE. The camera then clamps
    // the zoom to the 8–16 range set in configureMap.
    return (int)(ZOOM_SEARCH - (Math.log (radius / RAD_MIN) / Math.log (2)));
  }

  private void clearSelectedMarker ()
  {
    if (this.selectedMarker != null) {
      this.selectedMarker.setIcon (BitmapDescriptorFactory.fromResource (R.drawable.ic_pointer));
      this.selectedMarker = null;
    }
  }

  private void cancelPendingUpdate ()
  {
    if (this.updateRunnable != null) {
      this.handler.removeCallbacks (this.updateRunnable);
    }

    this.updatePending = false;
  }

  private void schedulePendingUpdate ()
  {
    if (!this.updatePending) {
      // Fires onMapIdle one second after the camera settles. onCameraMoveStarted cancels it, so a
      // burst of moves produces a single event.
      this.handler.postDelayed (this.updateRunnable, 1000);
      this.updatePending = true;
    }
  }

  @Override
  protected void configureMap ()
  {
    //Map config
    try {
      // SecurityException is raised when location permission has not been granted; the map then
      // works without this feature.
      googleMap.j (true);
    } catch (SecurityException ex) {
      //Silence
    }

    UiSettings ui = this.googleMap.getUiSettings ();
    ui.c (false);
    ui.e (false);
    ui.b (true);
    ui.d (false);

    this.googleMap.i (8.0f);
    this.googleMap.h (16.0f);

    this.googleMap.l (this);
    this.googleMap.k (this);
    this.googleMap.n (this);
    this.googleMap.setOnMapClickListener (new GoogleMap.OnMapClickListener ()
    {
      @Override
      public void onMapClick (LatLng latLng)
      {
        /** Tell the view we've touched the map (in case we had a marker active) */
        MainMapView.this.listener.onMapClicked ();
        /** Remove selected marker */
        clearSelectedMarker ();
      }
    });

    /** Load the last saved location at startup */
    this.centerOnSavedLocation ();
  }

  private void centerOnSavedLocation ()
  {
    LocationSettings locationSettings = AppComponent.getInstance ().getLocationSettings ();

    this.radius = locationSettings.getRadius ();
    this.latitude = locationSettings.getLatitude ();
    this.longitude = locationSettings.getLongitude ();

    LatLng latLng = new LatLng (this.latitude, this.longitude);
    // radius must be set before computing the zoom, since getZoomLevelForMapView reads the field.
    this.googleMap.g (CameraUpdateFactory.newLatLngZoom (latLng, getZoomLevelForMapView ()));
  }

  public void addEvents (List<MapContent> events)
  {
    this.events.addAll (events);
  }

  public void clearMap ()
  {
    /** Remove markers from map */
    this.selectedMarker = null;
    this.events.clear ();

    for (Marker m : markers) {
      m.c ();
    }
    this.markers.clear ();

    // The marker list and events are emptied first, so no entries are left pointing at removed
    // markers.
    googleMap.c ();
  }

  public void centerOnCity (City c)
  {
    /** Center view in city center */
    googleMap.b (CameraUpdateFactory.newLatLng (new LatLng (c.getLat (), c.getLng ())));
  }


  @Override
  public boolean onMarkerClick (Marker marker)
  {
    if (this.listener != null) {
      /** Remove selected marker style */
      clearSelectedMarker ();

      /** Apply selected marker style */
      marker.setIcon (BitmapDescriptorFactory.fromResource (R.drawable.ic_pointer_active));

      /** Notify listener about map marker interaction */
      this.listener.onMarkerSelected (marker);

      /** Update selected marker */
      this.selectedMarker = marker;
    }

    // Returning true consumes the click, so the map does not also apply its default marker
    // handling.
    return true; /** Marker action consumed */
  }

  @Override
  public void onCameraIdle ()
  {
    /** Get new map center and radius */
    Location center = getMapViewBoxCenter ();

    this.latitude = center.getLatitude ();
    this.longitude = center.getLongitude ();
    this.radius = getRadius ();

    /** Schedule the move end event */
    this.schedulePendingUpdate ();

    // After the first idle event, later camera moves are reported through onMapMoveStarted.
    this.cameraMoved = false;
  }

  @Override
  public void onCameraMoveStarted (int reason)
  {
    /** Cancel scheduled idle event */
    this.cancelPendingUpdate ();

    if (this.listener != null && !this.cameraMoved) {
      this.listener.onMapMoveStarted ();
    }
  }

  public interface MapViewListener
  {
    /**
     * Method to pass the map view idle event to the main fragment.
     * This event is debounced so it's not fired on every camera move and it's also
     * triggered on programatically camera moves.
     */
    void onMapIdle ();

    /**
     * Method to pass the marker selected at the view to the main fragment.
     *
     * @param marker The selected marker.
     */
    void onMarkerSelected (Marker marker);

    /**
     * Method to pass to the main fragment the map tap event.
     */
    void onMapClicked ();

    /**
     * Event fired when the camera starts to move.
     */
    void onMapMoveStarted ();

  }

  /**
   * Public methods.
   */

  public ArrayList<Marker> getMarkerList ()
  {
    return markers;
  }

  public void setMainMapViewListener (MapViewListener listener)
  {
    this.listener = listener;
  }

  /**
   * Markers are appended, not replaced, so clearMap must run before this on each new result set.
   * The first event gets the active icon and becomes the selected marker.
   */
  public void addMarkersToMap ()
  {
    /** Refresh map markers every time we get new data */
    if (this.events != null && !this.events.isEmpty ()) {
      LatLngBounds.Builder bounds = new LatLngBounds.Builder ();
      //Fill the mapView with markers
      for (int i = 0; i < this.events.size (); i++) {
        MapContent mapContent = this.events.get (i);

        // The marker title stores the event id; MainMapFragment uses it to match markers back to
        // events.
        Marker m = this.googleMap.addMarker (new MarkerOptions ().position (mapContent.getPosition ()).M0 (String.valueOf (mapContent.getId ())));
        bounds.include (m.getPosition ());
        this.markers.add (m);

        if (i == 0) {
          m.setIcon (BitmapDescriptorFactory.fromResource (R.drawable.ic_pointer_active));
          this.selectedMarker = m;
        } else {
          m.setIcon (BitmapDescriptorFactory.fromResource (R.drawable.ic_pointer));
        }
      }

      final LatLngBounds builtBounds = bounds.build ();

      //Map adjustment
      googleMap.b (CameraUpdateFactory.newLatLngBounds (builtBounds, 80));
    }
  }


}
