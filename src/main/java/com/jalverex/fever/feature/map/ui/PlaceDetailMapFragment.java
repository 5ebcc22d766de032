/*
 * Fragment pairing a map of plan places with a horizontal pager of place cards and keeping the two
 * in step. The host activity calls setPlaces first, then the map view calls showPlaces through the
 * CountViewState callback, which adds a marker for each place and fills the pager. Swiping a page
 * moves the camera and reselects its marker, and tapping a marker turns to the matching page. The
 * locate button asks for location permission and, once granted, fetches the user's position and
 * centers the camera there. Every lifecycle event is also passed on to the map view, which needs
 * them to work.
 */
package com.jalverex.fever.feature.map.ui;

import source.Source;

import mapresources.Dimen;
import mapresources.Id;
import mapresources.Layout;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace;
import com.jalverex.fever.feature.map.ui.view.BaseLocationMapView;
import com.jalverex.fever.feature.map.ui.view.DetailMapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import kotlin.Unit;

import location.LocationProvider;
import sA.k_2;
import session.UserProvider;

public class PlaceDetailMapFragment extends Fragment implements BaseLocationMapView.CountViewState {

    /**
     * Intent extra key shared with PlaceDetailMapActivity, which both writes and reads it.
     */
    public static final String EXTRA_PLACES_FOR_PLAN_DETAIL_MAP = "EXTRA_PLACES_FOR_PLAN_DETAIL_MAP";
    private k_2<LocationProvider> locationProvider = nE.a_2.e(LocationProvider.class);
    private k_2<UserProvider> userProvider = nE.a_2.e(UserProvider.class);

    private DetailMapView                   mapView;
    private FloatingActionButton            zoomInButton;
    private FloatingActionButton            directionsButton;
    private ViewPager                       pager;
    private PlaceDetailAdapter              adapter;
    /**
     * Set by the activity through setPlaces; the map callback, the pager listener and the click
     * handlers all index into it by pager position.
     */
    private List<PlanDetailPlace>           places;

    /**
     * Executes the zoom into my location.
     */
    private void onLocateClicked(View view) {
        // Only the third argument does any work, fetching the location once permission is granted;
        // the four ignore callbacks just return Unit, and the last argument is null.
        locationProvider.getValue().getLocationTracker().requestPermission(
                Source.SOURCE_PLAN_VIEW_MAP.getKey(),
                true,
                () -> requestLocation(),
                PlaceDetailMapFragment::ignoreFirstCallback,
                PlaceDetailMapFragment::ignoreSecondCallback,
                PlaceDetailMapFragment::ignoreThirdCallback,
                PlaceDetailMapFragment::ignoreFourthCallback,
                null
        );
    }

    /**
     * These callbacks return Unit.INSTANCE because the tracker takes Kotlin function types that
     * must return Unit.
     */
    private static Unit ignoreFourthCallback() {
        return Unit.INSTANCE;
    }

    private static Unit ignoreThirdCallback() {
        return Unit.INSTANCE;
    }

    private static Unit ignoreSecondCallback() {
        return Unit.INSTANCE;
    }

    private static Unit ignoreFirstCallback() {
        return Unit.INSTANCE;
    }

    private Unit requestLocation() {
        // Fetches for the currently signed-in user under the plan-map source key, and the result
        // goes to onLocationReceived.
        locationProvider.getValue().getLocationTracker().fetchLocation(
                userProvider.getValue().getUser(),
                Source.SOURCE_PLAN_VIEW_MAP.getKey(),
                location -> onLocationReceived(location)
        );
        return Unit.INSTANCE;
    }

    private Unit onLocationReceived(Location location) {
        mapView.moveCamera(new LatLng(
                location.getLatitude(),
                location.getLongitude()
        ));
        return Unit.INSTANCE;
    }

    @Override public void showPlaces() {

        // Needs both setPlaces and onCreateView to have run, since this dereferences places,
        // mapView and adapter.
        if (!places.isEmpty()) {
            LatLng latLng;
            for (int i = 0; i < places.size(); i++) {
                latLng = toLatLng(places.get(i));
                // The first place's marker is marked selected before it is added, which matches
                // the pager's starting page 0.
                if (i == 0) {
                    mapView.setLatLngMarkerSelected(latLng);
                }
                mapView.addMarker(latLng);
            }
            adapter.setItems(places);
            pager.setAdapter(adapter);
            pager.setVisibility(View.VISIBLE);
        } else {
            // With no places the pager is hidden, but updateMap below still runs.
            pager.setVisibility(View.GONE);
        }

        mapView.updateMap();
    }

    public void setPlaces(final List<PlanDetailPlace> places) {
        this.places = places;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(Layout.fragment_place_detail_map, container, false);

        mapView                 = view.findViewById(Id.map_view);
        zoomInButton            = view.findViewById(Id.locate_button);
        directionsButton        = view.findViewById(Id.directions_button);
        pager                   = view.findViewById(Id.pager);

        Bundle mapData = null;
        if (savedInstanceState != null) {
            // The key matches the one onSaveInstanceState writes, so the map view gets back its
            // own saved state.
            mapData = savedInstanceState.getBundle("SIS:MAP_DATA");
        }

        // mapView.onCreate must run first, before the async map request and before the listeners
        // are attached.
        mapView.onCreate(mapData);
        mapView.getMapAsycnAfterCreate();
        mapView.setBaseLocationMapViewListener(this);
        mapView.setPlanDetailMapViewListener(new DetailMapView.LatLngSelectedListener() {
            @Override public void onLatLngSelected(LatLng latLng) {

                // Select the first page whose place sits at the tapped position
                boolean found = false;
                // The loop checks every page but only acts on the first exact coordinate match; if
                // pages 1 and 3 share a position, tapping there selects page 1.
                for (int j = 0; j < adapter.getCount(); j++) {
                    double lat = adapter.getPlace(j).getLatitude();
                    double lng = adapter.getPlace(j).getLongitude();
                    LatLng target = new LatLng(lat, lng);
                    if (!found && latLng.equals(target)) {
                        pager.setCurrentItem(j);
                        found = true;
                    }
                }
            }
        });
        zoomInButton.setOnClickListener(
                v -> onLocateClicked(v)
        );
        directionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list the button does nothing.
                if (!places.isEmpty()) {
                    final PlanDetailPlace place = places.get(pager.getCurrentItem());
                    final LatLng          latLng    = toLatLng(place);
                    // Opens a maps directions URL whose destination is latitude,longitude of the
                    // current page; a place at 40.4, -3.7 gives daddr=40.4,-3.7.
                    final Intent          intent    = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude));
                    startActivity(intent);
                }
            }
        });

        // With clipping off, neighboring cards can draw into the pager's padding, and the margin
        // spaces them apart.
        pager.setClipChildren(false);
        pager.setClipToPadding(false);
        pager.setPageMargin(getResources().getDimensionPixelSize(Dimen.page_margin));
        // Keeps up to four pages on each side of the current one alive.
        pager.setOffscreenPageLimit(4);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Empty
            }

            @Override
            public void onPageSelected(final int position) {

                final PlanDetailPlace place = places.get(position);
                final LatLng latLng = toLatLng(place);
                // The camera moves first, and then moveToPlace changes which marker is selected.
                mapView.moveCamera(latLng);
                moveToPlace(position);
            }

            @Override public void onPageScrollStateChanged(final int state) {
                // Empty
            }
        });

        // The adapter is built only after the listeners are set; clicking a card zooms the map
        // onto the current page's place.
        adapter = new PlaceDetailAdapter(getActivity(), new View.OnClickListener() {
            @Override public void onClick(View v) {
                final PlanDetailPlace place = places.get(pager.getCurrentItem());
                final LatLng  latLng = toLatLng(place);
                mapView.zoomToLocation(latLng);
            }
        });

        return view;
    }

    private LatLng toLatLng(PlanDetailPlace place) {
        return new LatLng(place.getLatitude(), place.getLongitude());
    }

    /**
     * The selected position is set first, and then every marker's icon is refreshed by index so
     * the icons reflect the new selection.
     */
    private void moveToPlace(final int position) {

        final LatLng latLng = toLatLng(places.get(position));
        mapView.setLatLngMarkerSelected(latLng);
        for (int i = 0; i < places.size(); i++) {
            mapView.updateMarkerIcon(i);
        }
    }

    /**
     * The map view does not follow the fragment lifecycle by itself, so each of these callbacks
     * forwards the event to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // The map view writes into its own nested Bundle, stored under the key that onCreateView
        // reads back.
        Bundle mapViewSaveState = new Bundle();
        mapView.onSaveInstanceState(mapViewSaveState);
        outState.putBundle("SIS:MAP_DATA", mapViewSaveState);
        super.onSaveInstanceState(outState);
    }
}
