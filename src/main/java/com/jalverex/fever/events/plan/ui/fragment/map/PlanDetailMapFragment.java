/*
 * Shows a set of places as markers on a map, with a swipeable pager of place cards kept in step
 * with it. The host hands in the places list through setPlaces. Once the map reports ready,
 * markers are added and the pager adapter gets the same list, so a page index and a place index
 * match. Selecting a page moves the camera and highlights its marker, and tapping a marker selects
 * its page. The buttons request location or open directions. Lifecycle calls and saved state are
 * passed on to the map view.
 */
package com.jalverex.fever.events.plan.ui.fragment.map;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import analytics.SourceName;

import app.location.Analytics;

import app.ui.layout.MapContract;

import com.jalverex.fever.R;
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace;
import com.jalverex.fever.events.plan.ui.view.detail.PlanDetailMapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.location3.MapLocationCallback;

import adapter.PlanDetailPagerAdapter;

import java.util.List;

public class PlanDetailMapFragment extends Fragment implements MapContract.Listener {

    private PlanDetailMapView mapView;
    private ViewPager plansPager;
    private FloatingActionButton centerUserLocationButton;
    private FloatingActionButton goMapsButton;
    private PlanDetailPagerAdapter plansAdapter;
    /**
     * Set by the host before use; onMapReady, the page listener and the buttons index into it
     * without a null check.
     */
    private List<PlanDetailPlace> places;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_plan_detail_map, container, false);

        mapView = rootView.findViewById(R.id.mvPlanDetailMap);
        centerUserLocationButton = rootView.findViewById(R.id.fbCenterUserLocation);
        goMapsButton = rootView.findViewById(R.id.fbGoMaps);
        plansPager = rootView.findViewById(R.id.mVpPlans);
        // The map's own state is saved under "SIS:MAP_DATA" in onSaveInstanceState; on a first
        // creation there is none, so null is passed.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("SIS:MAP_DATA");
        }
        mapView.onCreate(mapViewBundle);
        mapView.getMapAsycnAfterCreate();
        // Registers this fragment so that onMapReady runs once the map is available.
        mapView.setBaseLocationMapViewListener(this);
        mapView.setPlanDetailMapViewListener(new PlanDetailMapView.MarkerSelectionListener() {
            @Override
            public void onMarkerSelected(LatLng latlng) {
                // Exact LatLng equality works because markers are built from the same coordinates;
                // the flag keeps the first page when several places share one position.
                boolean hasSelectedCurrentPage = false;

                for (int i = 0; i < plansAdapter.getCount(); i++) {

                    double placeLat = plansAdapter.getPlace(i).getLatitude();
                    double placeLong = plansAdapter.getPlace(i).getLongitude();

                    LatLng planLatLng = new LatLng(placeLat, placeLong);

                    if (!hasSelectedCurrentPage && latlng.equals(planLatLng)) {
                        plansPager.setCurrentItem(i);
                        hasSelectedCurrentPage = true;
                    }
                }
            }
        });

        //<editor-fold desc="Fab Click Listeners">
        centerUserLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses code 1200 so that onRequestPermissionsResult below handles the answer.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1200);
            }
        });

        goMapsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Directions go to the place on the current page; for example, latitude 40.4 and
                // longitude -3.7 give daddr=40.4,-3.7.
                if (!places.isEmpty()) {
                    PlanDetailPlace place = places.get(plansPager.getCurrentItem());
                    LatLng latLng = placeToLatLng(place);
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr=" + latLng.latitude + "," + latLng.longitude));
                    startActivity(intent);
                }

            }
        });
        //</editor-fold>

        plansPager.setClipChildren(false);
        // With clipping off and a page margin set, neighbouring cards show beside the current one;
        // up to four pages on each side stay built.
        plansPager.setClipToPadding(false);
        plansPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.size_4));
        plansPager.setOffscreenPageLimit(4);
        plansPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes places directly because the adapter was given this same
                // list.
                PlanDetailPlace place = places.get(position);
                LatLng latLng = placeToLatLng(place);
                mapView.moveCameraTo(latLng);
                highlightPlaceAt(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter is created now but attached only in onMapReady; tapping a card animates the
        // camera to the place on the current page.
        plansAdapter = new PlanDetailPagerAdapter(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View mvItemsPlan) {
                PlanDetailPlace place = places.get(plansPager.getCurrentItem());
                LatLng latLng = placeToLatLng(place);
                mapView.animateCameraTo(latLng);
            }
        });

        return rootView;
    }

    @Override
    public void onMapReady() {
        // With no places the pager is hidden, but showMarkers still runs.
        if (!places.isEmpty()) {

            for (int i = 0; i < places.size(); i++) {
                PlanDetailPlace place = places.get(i);
                LatLng latLng = placeToLatLng(place);
                // The first place starts selected, matching the pager's initial page 0.
                if (i == 0) {
                    mapView.setLatLngMarkerSelected(latLng);
                }
                mapView.addMarker(latLng);
            }

            // Attaching the adapter here means pages appear only after their markers have been
            // added.
            plansAdapter.setPlaces(places);
            plansPager.setAdapter(plansAdapter);
            plansPager.setVisibility(View.VISIBLE);
        } else {
            plansPager.setVisibility(View.GONE);
        }
        mapView.showMarkers();
    }

    public void setPlaces(List<PlanDetailPlace> places) {
        this.places = places;
    }

    private LatLng placeToLatLng(PlanDetailPlace place) {
        return new LatLng(place.getLatitude(), place.getLongitude());
    }

    /**
     * Marks the place at the given position as selected and refreshes every marker icon.
     *
     * @param position Place position selected
     */
    private void highlightPlaceAt(int position) {

        PlanDetailPlace place = places.get(position);
        LatLng selectedLatLng = placeToLatLng(place);
        mapView.setLatLngMarkerSelected(selectedLatLng);

        // Icons are refreshed by index for every place, which relies on markers having been added
        // in list order.
        for(int i = 0; i < places.size(); i++) {
            mapView.updateMarkerIcon(i);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, fine location, decides the outcome; on a grant, the location
        // tracker is started with a callback that feeds the map view.
        if (requestCode == 1200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MapLocationCallback callback = new MapLocationCallback(getContext(), mapView);
                Analytics.AnalyticsHolder.INSTANCE.getInstance().trackLocation(SourceName.SOURCE_PLAN_VIEW_MAP, false, callback);
            } else {
                // After a denial, Android reports no rationale once the user has chosen not to be
                // asked again, so the settings dialog is the only route left.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showSettingsDialog();
                }
            }
        }
    }

    public void showSettingsDialog() {
        new AlertDialog.Builder(getActivity()).s(getString(R.string.dialog__location__allow_permission__title))
                .o(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, where the permission
                        // can be granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .j(android.R.string.no, null)
                .t();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The map view follows the fragment's lifecycle: resume, pause, destroy and low-memory
        // calls are each passed on right after super.
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle mapViewBundle = new Bundle();
        // Map state is written into its own bundle before super saves the fragment, and it is read
        // back in onCreateView.
        mapView.onSaveInstanceState(mapViewBundle);
        outState.putBundle("SIS:MAP_DATA", mapViewBundle);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        mapView.onPause();
    }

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


}
