/*
 * Shows a plan's places as map markers beside a horizontal pager of place cards, keeping the
 * selected marker and the current page in step. The caller passes the list through setPlaces; when
 * the map calls onPlacesChanged, markers are added with the first place preselected, and the pager
 * is filled and shown, or hidden if the list is empty. Swiping a card recentres the map and
 * repaints the markers; a marker selection comes back through MarkerSelectionListener and moves
 * the pager. Lifecycle calls are forwarded to the map view, whose state is saved in a nested
 * bundle. The location button asks for permission, and a grant registers a user-location listener
 * with the shared tracker.
 */
package com.jalverex.fever.plans.ui.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jalverex.fever.R;
import com.jalverex.fever.plandetail.ui.adapter.PlanPlacesPagerAdapter;
import com.jalverex.fever.home.foryou.model.Place;
import com.jalverex.fever.plans.ui.view.PlanDetailMapView;
import com.jalverex.fever.ui.view.BaseMapView;
import com.jalverex.fever.location.tracker.LocationTracker;
import com.jalverex.fever.location.listener.UserLocationListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class PlanDetailMapFragment extends Fragment implements BaseMapView.BaseLocationMapViewListener {

    /**
     * Matched in onRequestPermissionsResult so that only this fragment's location request is
     * handled there.
     */
    private static final int REQUEST_PERMISSION_CODE = 1200;

    private FloatingActionButton centerLocationButton;
    private FloatingActionButton goMapsButton;
    private PlanPlacesPagerAdapter placesAdapter;
    private PlanDetailMapView mapView;
    private ViewPager placesPager;
    /**
     * Set through setPlaces and read without null checks by onPlacesChanged, the pager listener
     * and both buttons, so it must be set before any of them run.
     */
    private List<Place> places;

    /**
     * Stores the selected coordinate, then repaints every marker by index. The marker at that
     * coordinate also notifies the MarkerSelectionListener. Indices line up because
     * onPlacesChanged adds markers in list order.
     */
    private void updateSelectedMarker(int position) {
        mapView.setLatLngMarkerSelected(places.get(position).getLatLng());
        for (int i = 0; i < places.size(); i++) {
            mapView.updateMarkerIcon(i);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_detail_map, container, false);
        mapView = view.findViewById(R.id.mvPlanDetailMap);
        centerLocationButton = view.findViewById(R.id.fbCenterUserLocation);
        goMapsButton = view.findViewById(R.id.fbGoMaps);
        placesPager = view.findViewById(R.id.mVpPlans);

        // The map's own state sits in a nested bundle under "SIS:MAP_DATA", the key written in
        // onSaveInstanceState; on first creation null is passed.
        Bundle mapViewSaveState = null;
        if (savedInstanceState != null) {
            mapViewSaveState = savedInstanceState.getBundle("SIS:MAP_DATA");
        }
        mapView.onCreate(mapViewSaveState);

        mapView.getMapAsycnAfterCreate();
        mapView.setBaseLocationMapViewListener(this);

        mapView.setPlanDetailMapViewListener(new PlanDetailMapView.MarkerSelectionListener() {
            @Override
            public void onMarkerSelected(LatLng latlng) {
                //iterate to center the place correct
                boolean found = false;
                // Coordinates are compared exactly, and the found flag keeps the first match. If
                // places 2 and 5 share a coordinate, page 2 is shown.
                for (int i = 0; i < placesAdapter.getCount(); i++) {
                    double lat = placesAdapter.getPlace(i).getLatitude();
                    double lng = placesAdapter.getPlace(i).getLongitude();
                    LatLng placeLatLng = new LatLng(lat, lng);
                    if(!found) {
                        if (latlng.equals(placeLatLng)) {
                            placesPager.setCurrentItem(i);
                            found = true;
                        }
                    }
                }
            }
        });

        centerLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_CODE);
            }
        });

        goMapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing with no places. Otherwise it builds a Google Maps directions link
                // from the d and e fields of the current card's LatLng and opens it with a view
                // intent.
                if (!places.isEmpty()) {
                    LatLng latLng = places.get(placesPager.getCurrentItem()).getLatLng();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="
                            + latLng.d + "," + latLng.e));
                    startActivity(intent);
                }
            }
        });

        // Turning off clipping and adding a page margin lets neighbouring cards stay visible
        // beside the current one.
        placesPager.setClipChildren(false);
        placesPager.setClipToPadding(false);
        placesPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.size_4));
        // Keeps up to four pages on each side of the current one alive, so nearby cards are not
        // rebuilt while swiping.
        placesPager.setOffscreenPageLimit(4);
        placesPager.c(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Centres the camera on the new card's place and repaints the markers so its
                // pointer becomes the active one.
                mapView.moveCameraTo(places.get(position).getLatLng());
                updateSelectedMarker(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a card zooms the map in on the place of the current page.
        placesAdapter = new PlanPlacesPagerAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapView.zoomTo(places.get(placesPager.getCurrentItem()).getLatLng());
            }
        });

        return view;
    }

    /**
     * The map view does not follow the fragment's lifecycle by itself, so each lifecycle callback
     * here and below passes the event on to it.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Only the first result is checked; it belongs to fine location, the first permission
            // in the request.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UserLocationListener locationListener = new UserLocationListener(getContext(), mapView);
                LocationTracker.getInstance().addListener(locationListener);
            } else {
                // After a denial with no rationale to show, asking again would have no effect, so
                // the user is sent toward the app settings instead.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationPermissionDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle mapSaveState = new Bundle();
        mapView.onSaveInstanceState(mapSaveState);
        // Must use the same key that onCreateView reads back.
        outState.putBundle("SIS:MAP_DATA", mapSaveState);
        super.onSaveInstanceState(outState);
    }


    /**
     * The first place is marked selected before any marker is added. addMarker compares each
     * coordinate to the selection, so with three places marker 0 gets the active icon and markers
     * 1 and 2 the default one. It also keeps addMarker from comparing against a null selection.
     */
    @Override
    public void onPlacesChanged() {
        if (!this.places.isEmpty()) {
            for (int i = 0; i < this.places.size(); i++) {
                if (i == 0) {
                    mapView.setLatLngMarkerSelected(places.get(i).getLatLng());
                }
                mapView.addMarker(places.get(i).getLatLng());
            }
            placesAdapter.setPlaces(this.places);
            placesPager.setAdapter(placesAdapter);
            placesPager.setVisibility(View.VISIBLE);
        } else {
            placesPager.setVisibility(View.GONE);
        }
        // The map is refreshed in both branches, even when no markers were added.
        mapView.refreshMap();
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    /**
     * Title comes from a string resource. The yes-labelled button opens this app's system details
     * screen, and the no-labelled one has no listener.
     */
    public void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.s(getString(R.string.dialog__location__allow_permission__title));
        builder.o(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getActivity().getPackageName(), null));
                // Starts the settings screen in its own task.
                appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(appSettingsIntent);
            }
        });
        builder.j(android.R.string.no, null);
        builder.u();
    }
}
