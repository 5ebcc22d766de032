/*
 * Screen that shows a list of places on a map. start() packs the places into the launch intent.
 * onCreate sets up the toolbar, hands the list to the map fragment declared in the layout, and
 * asks once for location permission.
 */
package com.jalverex.fever.events.plan.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import app.update.ForceUpdateActivity;

import com.jalverex.fever.R;
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace;
import com.jalverex.fever.events.plan.ui.fragment.map.PlanDetailMapFragment;

import component.AppComponent;

import java.io.Serializable;
import java.util.List;

public class PlanDetailMapActivity extends ForceUpdateActivity {

    /**
     * The list travels as a Serializable extra, so the list passed in must be a Serializable
     * implementation or the cast fails.
     */
    public static void start(Activity activity, List<PlanDetailPlace> places) {
            Intent intent = new Intent(activity, PlanDetailMapActivity.class);
            intent.putExtra("EXTRA_PLACES_FOR_PLAN_DETAIL_MAP", (Serializable) places);
            activity.startActivity(intent);
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail_map_view);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        if(getSupportActionBar() != null) {
            myToolbar.setNavigationIcon(R.drawable.ic_back_white);
            myToolbar.setVisibility(View.VISIBLE);
            getSupportActionBar().v(true);
            getSupportActionBar().x(true);
        }

        // Read back under the same key that start() used; the result is null if the activity was
        // launched without that extra.
        @SuppressWarnings("unchecked") List<PlanDetailPlace> places = (List<PlanDetailPlace>) getIntent().getSerializableExtra("EXTRA_PLACES_FOR_PLAN_DETAIL_MAP");
        PlanDetailMapFragment mapFragment = (PlanDetailMapFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The fragment keeps this list and reads it later, when its map is ready and on pager and
        // button events.
        mapFragment.setPlaces(places);

        // Permission is asked only while the session flag allows it; clearing the flag right
        // afterwards keeps later openings from asking again.
        if (AppComponent.get().sessionPreferences().isAllowLocationRequest()) {
            // Uses request code 1200, the same code the map fragment checks in its result handler.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1200);

            AppComponent.get().sessionPreferences().setAllowLocationRequest(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow acts like the back key; the item is still passed on to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
