package com.jalverex.fever.map.ui.fragment;

import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.jalverex.fever.R;
import com.jalverex.fever.analytics.events.SearchEventTracker;
import component.AppComponent;
import com.jalverex.fever.explore.listener.MainMapHost;
import com.jalverex.fever.explore.model.MapContent;
import com.jalverex.fever.home.foryou.model.FilterOption;
import com.jalverex.fever.map.ui.view.MainMapView;
import com.jalverex.fever.network.RestException;
import com.jalverex.fever.network.search.request.EventsSearchRequest;
import com.jalverex.fever.network.search.response.EventsSearchResponse;
import com.jalverex.fever.onboarding.model.City;
import com.jalverex.fever.service.ServiceLocator;
import com.jalverex.fever.service.events.EventsService;
import com.jalverex.fever.settings.LocationSettings;
import com.jalverex.fever.ui.base.BaseFragment;
import com.jalverex.fever.ui.view.BaseMapView;
import com.jalverex.fever.ui.view.NoticeStyle;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;

import f.a.a.a.a.b_2;

/**
 * Map screen that searches events around the current camera position and offers a "search this
 * area" button once the camera has moved more than SAVE_SEARCH_MINIMUM_DIFF metres from the point
 * of the last search.
 */
public class MainMapFragment extends BaseFragment implements MainMapView.MapViewListener, BaseMapView.BaseMapViewListener
{
  /**
   * Distance in metres, compared against Location.distanceTo between the last search center and
   * the idle camera center.
   */
  private final static float SAVE_SEARCH_MINIMUM_DIFF = 100f;

  private EventsCallback eventsCallback;

  private MainMapView mapView;
  private ProgressBar progressBar;
  private FrameLayout loadingView;
  private Button searchAreaButton;

  private String whatFilter;
  private String whenFilter;

  private Location referenceLocation;

  /**
   * Starts true so the first idle event after the map settles triggers a city load; cleared only
   * when a search succeeds, so a failed search keeps retrying on later idle events.
   */
  private boolean pendingRefresh = true;

  private ArrayList<MapContent> events = new ArrayList<>();

  private MainMapHost host;


  /**
   * Turns off the loading icon.
   * If the search failed, an information message is displayed.
   *
   * @param hasEvents Whether the search succeeded or not.
   */
  private void updateLoadingState (boolean hasEvents)
  {
    loadingView.setVisibility (View.GONE);
    if (!hasEvents) {
      b_2.x (getActivity (), R.string.screen__map__no_events__title, NoticeStyle.INFO, (ViewGroup)getActivity ().findViewById (R.id.mvMainMap)).C ();
    }
  }

  /**
   * Tracks a search event and its result.
   *
   * @param resultCount The number of returned results.
   * @param isSuccess Whether the search request succeeded or not.
   */
  private void trackSearchEvent (int resultCount, boolean isSuccess)
  {
    AppComponent.getInstance ().analyticsTracker ().track (new SearchEventTracker (isSuccess, resultCount, this.mapView.getLat (), this.mapView.getLng (), this.mapView.getRadius (), false));
  }


  /**
   * Gets the city currently selected and loads it into the map. If there
   * are filters saved, load events using the filters.
   */
  public void loadEventsForCity ()
  {
    LocationSettings locationSettings = AppComponent.getInstance ().getLocationSettings ();

    City city = locationSettings.getCity ();
    mapView.centerOnCity (city);

    fetchEvents (whatFilter, whenFilter, city.getLat (), city.getLng (), city.getRad ());
  }

  /**
   * Method that reloads the current city displayed on the map.
   */
  public void refreshEvents ()
  {
    // Setting the flag before loading makes the next idle event load the city again and keeps the
    // search-area button hidden until a search succeeds.
    this.pendingRefresh = true;
    loadEventsForCity ();
  }

  /**
   * Applies the filters introduced at the FilterActivity.
   *
   * @param whatFilter The tags chosen by the user.
   * @param whenFilter The date chosen by the user.
   */
  public void applyFilters (String whatFilter, String whenFilter)
  {
    this.whatFilter = whatFilter;
    this.whenFilter = whenFilter;

    loadEventsForCity ();
  }

  /**
   * Creates an event search request with the provided parameters.
   *
   * @param whatFilter The tags chosen by the user.
   * @param whenFilter The date chosen by the user.
   * @param lat The latitude of the map center.
   * @param lng The longitude of the map center.
   * @param rad The radius of the displayed map.
   */
  public void fetchEvents (String whatFilter, String whenFilter, double lat, double lng, int rad)
  {
    //Search start
    referenceLocation = new Location ("Reference");
    // The reference point is the searched center given by the lat and lng arguments; when called
    // from loadEventsForCity the camera may still be animating toward the city.
    referenceLocation.setLatitude (lat);
    referenceLocation.setLongitude (lng);

    this.whatFilter = whatFilter;
    this.whenFilter = whenFilter;

    // The overlay stays visible until EventsCallback reports success or error.
    this.loadingView.setVisibility (View.VISIBLE);
    this.host.onSearchStarted ();

    //Search execution
    LocationSettings locationSettings = AppComponent.getInstance ().getLocationSettings ();
    EventsSearchRequest request = new EventsSearchRequest (locationSettings.getCityId (), lat, lng, rad, whatFilter, whenFilter);
    ServiceLocator.getService (EventsService.class).search (this.eventsCallback, request);
  }


  @Override
  public void onMapReady ()
  {

  }

  @Override
  public void onMapIdle ()
  {
    // While a refresh is pending, every idle event starts another city search; this stops only
    // after onSuccess clears the flag.
    if (pendingRefresh) {
      loadEventsForCity ();
    }

    Location actualLocation = new Location ("Actual");
    actualLocation.setLatitude (this.mapView.getLat ());
    actualLocation.setLongitude (this.mapView.getLng ());

    // The button is shown only after at least one search and never while a refresh is pending, so
    // the first automatic load does not offer it.
    if (this.referenceLocation != null && this.referenceLocation.distanceTo (actualLocation) > SAVE_SEARCH_MINIMUM_DIFF && !pendingRefresh) {
      //User has moved enough, allow search events at this location and discard the previous
      searchAreaButton.setVisibility (View.VISIBLE);
    }
  }

  @Override
  public void onMarkerSelected (Marker marker)
  {
    for (MapContent mapContent : this.events) {
      //Get the selected location
      if (mapContent.getId () == Integer.valueOf (marker.b ())) {
        this.host.showContent (mapContent);
        break;
      }
    }
  }

  @Override
  public void onMapClicked ()
  {
    /** Hide the carousel when the map is tapped */
    this.host.setCarouselVisible (false);
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate (R.layout.fragment_main_map, container, false);

    // Intent extras take priority, otherwise the filters fall back to "all categories" and "all
    // dates".
    this.whatFilter = getActivity ().getIntent ().hasExtra ("what_filter_data") ?
            getActivity ().getIntent ().getStringExtra ("what_filter_data") : FilterOption.ALL_CATEGORIES.getValue ();
    this.whenFilter = getActivity ().getIntent ().hasExtra ("when_filter_data") ?
            getActivity ().getIntent ().getStringExtra ("when_filter_data") : FilterOption.ALL_DATES.getValue ();

    // The hosting activity must implement MainMapHost, or this cast throws ClassCastException.
    this.host = (MainMapHost)getActivity ();
    this.eventsCallback = new EventsCallback ();

    this.mapView = (MainMapView)rootView.findViewById (R.id.mvMainMap);
    this.loadingView = (FrameLayout)rootView.findViewById (R.id.flLoading);
    this.progressBar = (ProgressBar)rootView.findViewById (R.id.pbLoading);
    this.progressBar.getIndeterminateDrawable ().setColorFilter (getResources ().getColor (R.color.white), PorterDuff.Mode.SRC_IN);
    searchAreaButton = (Button)rootView.findViewById (R.id.btSearchArea);

    this.searchAreaButton.setOnClickListener (new View.OnClickListener ()
    {
      @Override
      public void onClick (View v)
      {
        searchAreaButton.setVisibility (View.GONE);

        //Search start
        fetchEvents (MainMapFragment.this.whatFilter, MainMapFragment.this.whenFilter, MainMapFragment.this.mapView.getLat (), MainMapFragment.this.mapView.getLng (), MainMapFragment.this.mapView.getRadius ());
      }
    });

    Bundle mapBundle = null;
    if (savedInstanceState != null) {
      // The map view state is kept in its own bundle under this key; onSaveInstanceState writes to
      // the same key.
      mapBundle = savedInstanceState.getBundle ("SIS:MAP_DATA");
    }

    this.mapView.onCreate (mapBundle);
    this.mapView.getMapAsycnAfterCreate ();
    this.mapView.setBaseLocationMapViewListener (this);
    this.mapView.setMainMapViewListener (this);

    return rootView;
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy ();
    this.mapView.onDestroy ();
  }

  @Override
  public void onLowMemory ()
  {
    super.onLowMemory ();
    this.mapView.onLowMemory ();
  }

  @Override
  public void onPause ()
  {
    super.onPause ();
    this.mapView.onPause ();
  }

  @Override
  public void onResume ()
  {
    super.onResume ();
    this.mapView.onResume ();
  }

  @Override
  public void onSaveInstanceState (Bundle outState)
  {
    Bundle mapViewBundle = new Bundle ();
    this.mapView.onSaveInstanceState (mapViewBundle);
    outState.putBundle ("SIS:MAP_DATA", mapViewBundle);

    super.onSaveInstanceState (outState);
  }

  @Override
  public void onMapMoveStarted ()
  {
    searchAreaButton.setVisibility (View.GONE);
  }

  /**
   * Events search callback.
   */

  class EventsCallback extends ApiCallback<EventsSearchResponse>
  {
    @Override
    public void onSuccess (EventsSearchResponse result)
    {
      if (!MainMapFragment.this.isAdded ()) {
        return;
      }
      // Clearing the flag here stops the repeated idle-triggered loads and allows the search-area
      // button to appear.
      MainMapFragment.this.pendingRefresh = false;

      //Reset the map
      MainMapFragment.this.mapView.clearMap ();

      //Reset the events list
      MainMapFragment.this.events.clear ();

      MainMapFragment.this.loadingView.setVisibility (View.GONE);

      if (!result.getEvents ().isEmpty ()) {
        MainMapFragment.this.host.setCarouselVisible (true);

        MainMapFragment.this.events.addAll (result.getEvents ());
        // Sorting before adding the markers makes index 0 the first item in display order; that
        // item becomes the selected marker below.
        Collections.sort(MainMapFragment.this.events, new MapContent.DisplayOrderComparator());

        MainMapFragment.this.mapView.addEvents (MainMapFragment.this.events);
        MainMapFragment.this.mapView.addMarkersToMap ();

        // Selects the marker whose title matches the first sorted event, so the host shows that
        // content as if the user had tapped it.
        for (Marker m : MainMapFragment.this.mapView.getMarkerList ()) {
          if (m.b ().equalsIgnoreCase (String.valueOf (MainMapFragment.this.events.get (0).getId ()))) {
            MainMapFragment.this.mapView.onMarkerClick (m);
            break;
          }
        }

        //Clear snackbar no events
        b_2.b (MainMapFragment.this.getActivity ());
      } else {
        MainMapFragment.this.host.onNoResults ();
      }

      MainMapFragment.this.trackSearchEvent (result.getEvents ().size (), true);
      // Always passes true on success, even when the result is empty; the "no events" notice
      // appears only on error.
      MainMapFragment.this.updateLoadingState (true);
    }

    @Override
    protected void onError (String code, RestException e)
    {
      if (!MainMapFragment.this.isAdded ()) {
        return;
      }
      MainMapFragment.this.trackSearchEvent (0, false);
      MainMapFragment.this.updateLoadingState (false);
    }
  }


}
