/*
 * Screen that shows a plan's places on a map. start packs the place list into the launch Intent,
 * and onCreate unpacks it and hands it to the PlaceDetailMapFragment that the layout declares.
 * After that, if all three map-related providers resolve, it builds a query plugin and a tracker
 * plugin and initializes the map feature with them. The toolbar's home button runs the normal back
 * behavior.
 */
package com.jalverex.fever.feature.map.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace;

import java.io.Serializable;
import java.util.List;

import base.BaseActivity;
import mapfeature.MapFeatureProvider;
import mapplugin.MapPlugin;
import mapquery.MapQueryProvider;
import mapqueryplugin.MapQueryPlugin;
import mapresources.Drawable;
import mapresources.Id;
import mapresources.Layout;
import maptracker.MapTracker;
import maptrackerplugin.MapTrackerPlugin;
import sA.k_2;

public class PlaceDetailMapActivity extends BaseActivity {

    /**
     * Each provider holder comes from nE.a_2.e for its interface; getValue is checked for null
     * before use in onCreate.
     */
    private k_2<MapFeatureProvider> mapFeatureProvider = nE.a_2.e(MapFeatureProvider.class);
    private k_2<MapQueryProvider> mapQueryProvider = nE.a_2.e(MapQueryProvider.class);
    private k_2<MapTracker> mapTrackerProvider = nE.a_2.e(MapTracker.class);


    public static void start(final Context context, final List<PlanDetailPlace> placesForPlanDetailMap) {
        Intent intent = new Intent(context, PlaceDetailMapActivity.class);
        // The cast needs a list that really is Serializable at runtime, such as ArrayList, or it
        // throws ClassCastException.
        intent.putExtra(PlaceDetailMapFragment.EXTRA_PLACES_FOR_PLAN_DETAIL_MAP, (Serializable) placesForPlanDetailMap);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_place_detail_map);
        // The toolbar becomes the support action bar before its back icon and visibility are set.
        Toolbar toolbar = (Toolbar) findViewById(Id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            toolbar.setNavigationIcon(Drawable.ic_back);
            toolbar.setVisibility(View.VISIBLE);
            getSupportActionBar().v(true);
            getSupportActionBar().x(true);
        }

        // Read back under the fragment's own extra key, the same key start wrote with.
        final List<PlanDetailPlace> placesForPlanDetailMap = (List<PlanDetailPlace>) getIntent().getSerializableExtra(PlaceDetailMapFragment.EXTRA_PLACES_FOR_PLAN_DETAIL_MAP);
        // The fragment comes from the inflated layout, so it exists once setContentView has
        // returned.
        final PlaceDetailMapFragment fragment = (PlaceDetailMapFragment) getSupportFragmentManager().findFragmentById(Id.place_detail_map_fragment);
        // The places are handed over before the map-plugin check, so the fragment gets its data
        // even when the early return below is taken.
        fragment.setPlaces(placesForPlanDetailMap);


        // If any one provider resolves to null, the map feature is left uninitialized.
        if ((mapFeatureProvider.getValue() == null ) || (mapQueryProvider.getValue() == null) || (mapTrackerProvider.getValue() == null)) {
            return;
        }

        // The query plugin comes first and the tracker plugin second in the array handed to
        // initialize.
        final MapPlugin[] plugins = new MapPlugin[]{ new MapQueryPlugin(mapQueryProvider.getValue()), new MapTrackerPlugin(mapTrackerProvider.getValue()) };
        mapFeatureProvider.getValue().initialize(this, plugins);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // The home (up) button acts like back; the item still goes on to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
