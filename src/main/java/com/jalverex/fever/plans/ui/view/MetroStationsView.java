/*
 * Shows a place's metro stations in one row: for each station its icon images, then its name.
 * setPlace rebuilds the row from scratch. A null place leaves the view as it was, and a null or
 * empty station list hides the row.
 */
package com.jalverex.fever.plans.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalverex.fever.R;
import component.AppComponent;
import image.ImageLoader;
import com.jalverex.fever.data.plan.domain.model.plan.MetroStation;
import com.jalverex.fever.home.foryou.model.Place;

import java.util.List;

public class MetroStationsView extends FrameLayout {
    private final LinearLayout stationsLayout;

    public MetroStationsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MetroStationsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_metro_stations, this);
        stationsLayout = findViewById(R.id.llMetroStationLayout);
    }

    public void setPlace(Place place) {
        // A null place changes nothing, so stations from an earlier place stay on screen.
        if (place != null) {
            // Clearing first keeps repeated calls from stacking copies of the same stations.
            stationsLayout.removeAllViews();
            List<MetroStation> metroStations = place.getMetroStations();
            if (metroStations != null && !metroStations.isEmpty()) {
                stationsLayout.setVisibility(View.VISIBLE);

                // Icon size and side padding are read once, outside the loops.
                int imageSize = getResources().getDimensionPixelSize(R.dimen.size_5);
                int halfPadding = getResources().getDimensionPixelSize(R.dimen.size_0_5);

                for (MetroStation metroStation : metroStations) {
                    // Each image becomes a square ImageView of imageSize with half padding on both
                    // sides. A station with two images adds three children: two icons, then its
                    // name. getImages must not be null.
                    for (int j = 0; j < metroStation.getImages().size(); j++) {
                        ImageView icon = new ImageView(stationsLayout.getContext());
                        AppComponent.get().provideImageLoader()
                                .load(metroStation.getImages().get(j), icon, imageSize, imageSize, 0, ImageLoader.Shape.NONE, ImageLoader.Format.BITMAP);
                        icon.setPadding(halfPadding, 0, halfPadding, 0);
                        stationsLayout.addView(icon);
                    }

                    TextView station = new TextView(stationsLayout.getContext(), null, 0, R.style.SubHeaderBook_Black);
                    station.setText(metroStation.getName());
                    LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The right margin separates one station's name from the next station's icons.
                    llparams.setMargins(0, 0, this.getResources().getDimensionPixelSize(R.dimen.size_4), 0);
                    station.setLayoutParams(llparams);
                    stationsLayout.addView(station);
                }
            } else {
                stationsLayout.setVisibility(View.GONE);
            }
        }
    }
}
