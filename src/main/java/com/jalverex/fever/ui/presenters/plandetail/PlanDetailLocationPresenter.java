/*
 * Fills a plan's location section. bindLocation stores the PlanLocation, sets the title and
 * address, builds metro line entries and requests a map image sized from mapWidth and dimension
 * resources. setupStations adds one entry per line of the first station: an image when the line
 * has an icon URL, a text label otherwise. onMapClicked reads the stored location, so bindLocation
 * must have run first. It opens a geo: URI in a map app or, when no activity resolves it, a web
 * map URL with the same query.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.datamodel.places.PlanLocation;
import com.jalverex.fever.datamodel.plans.MetroLine;
import com.jalverex.fever.datamodel.plans.MetroStation;
import com.jalverex.fever.ui.presenters.interfaces.LocationPresenterContract;
import com.g.b.ag;
import com.g.b.av;

import java.util.List;

public class PlanDetailLocationPresenter implements LocationPresenterContract {

	final ag picasso;
	final Resources resources;

	@InjectView(R.id.tv_location_title) TextView tvLocationTitle;
	@InjectView(R.id.tv_location) TextView tvLocation;
	@InjectView(R.id.ll_stations) LinearLayout llStations;
	@InjectView(R.id.tv_station) TextView tvStation;
	@InjectView(R.id.iv_map) ImageView ivMap;

	/**
	 * Set by bindLocation and read later by onMapClicked.
	 */
	PlanLocation location;

	/**
	 * Map width in pixels from the caller; halved inside the map URL but passed whole alongside
	 * the height.
	 */
	final int mapWidth;

	public PlanDetailLocationPresenter(final ag picasso, final Resources resources,
	                                   final int mapWidth) {
		this.picasso = picasso;
		this.resources = resources;
		this.mapWidth = mapWidth;
	}

	@Override public void bindViews(View rootView) {
		ButterKnife.inject(this, rootView);
	}

	@Override public void bindLocation(PlanLocation location) {

		this.location = location;

		// A null or empty name falls back to the default location title string.
		tvLocationTitle.setText((location.getName() == null || location.getName().isEmpty()) ?
				                        resources.getString(R.string.details_location_title) :
				                        location.getName());

		// With no stations both the line entries and the station name are hidden; otherwise only
		// the first station's name is shown.
		if (location.getStations() == null || location.getStations().isEmpty()) {
			llStations.setVisibility(View.GONE);
			tvStation.setVisibility(View.GONE);
		} else {
			setupStations(llStations, this.location.getStations());
			tvStation.setText(this.location.getStations().get(0).getName());
		}

		int height = resources.getDimensionPixelSize(R.dimen.plan_detail_map_height);
		int compensation = resources.getDimensionPixelSize(R.dimen.plan_detail_location_map_compensation);

		// String.format gets two int arguments, half the width and half of height plus twice the
		// compensation; with width 720, height 200 and compensation 20 that is 360 and 120. Any |
		// in the result is then percent-encoded as %7C.
		picasso.a(String.format(this.location.getMapUrlFormat(), mapWidth / 2, (height + (compensation * 2)) / 2).replace("|", "%7C"))
		       .a(R.color.grey_secondary_midnight)
		       .a(mapWidth, height)
		       .c()
		       .a(ivMap);

		tvLocation.setText(this.location.getAddress());
	}

	/**
	 * Rebuilds llStations from the first station of the list only; bindLocation calls it only with
	 * a non-empty list.
	 */
	private void setupStations(final LinearLayout llStations, final List<MetroStation> stationLines) {

		final Context context = llStations.getContext();
		llStations.removeAllViews();
		final Resources resources = context.getResources();

		int iconSize = resources.getDimensionPixelSize(R.dimen.plan_detail_metro_station_icon_size);
		// This is a pixel dimension, which is why setTextSize below uses COMPLEX_UNIT_PX.
		int textSize = resources.getDimensionPixelSize(R.dimen.text_size_extra_small);

		MetroStation station = stationLines.get(0);
		// Labels and icons share this one square params object of iconSize per side, with a right
		// margin sized by avatar_rounded_corners.
		LinearLayout.LayoutParams stationLineLayoutParams =
				new LinearLayout.LayoutParams(iconSize, iconSize);
		stationLineLayoutParams.setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.avatar_rounded_corners), 0);

		llStations.removeAllViews();
		// One view per line of the first station, in the order getLines returns them.
		for (MetroLine line : station.getLines()) {
			// The request is built only for lines with an icon URL, and it is used only in the
			// image branch.
			av requestCreator = (line.getIconUrl() == null || line.getIconUrl().isEmpty()) ? null : this.picasso.a(line.getIconUrl());


			// Show text view instead of image when appropriate.
			if ((line.getIconUrl() == null) || line.getIconUrl().isEmpty()) {
				TextView textView = new TextView(context);
				textView.setText(line.getName());
				textView.setTextColor(context.getResources().getColor(R.color.grey_secondary_midnight));
				textView.setLayoutParams(stationLineLayoutParams);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				llStations.addView(textView);
			} else {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(stationLineLayoutParams);
				// requestCreator is non-null here, because the same empty-URL test chose this
				// branch.
				requestCreator.a(R.drawable.avatar_placeholder).a(imageView);
				llStations.addView(imageView);
			}
		}
	}

	@OnClick(R.id.iv_map) public void onMapClicked(View view) {
		// Coordinates become text through String.valueOf, so latitude 40.4 and longitude -3.7 give
		// geo:40.4,-3.7.
		String latitude = String.valueOf(location.getLatitude());
		String longitude = String.valueOf(location.getLongitude());
		// Builds lat,lng(name) and escapes it with Uri.encode so the comma, spaces and other
		// reserved characters survive inside the query; a null name becomes the text null.
		String locationName = Uri.encode(String.valueOf(location.getLatitude()) + "," + String.valueOf(location.getLongitude()) + "(" + location.getName() + ")");

		String googleNavigateUri = "geo:" + latitude + "," + longitude;
		// Zoom 15 is appended, e.g. geo:40.4,-3.7?q=40.4%2C-3.7(Plaza%20Mayor)&z=15.
		String mapUri = googleNavigateUri + "?q=" + locationName + "&z=15";

		Uri navigateTo = Uri.parse(mapUri);
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigateTo);

		// resolveActivity returns null when no installed activity handles the geo: URI; that case
		// takes the web branch instead of letting startActivity throw.
		if (mapIntent.resolveActivity(view.getContext().getPackageManager()) != null) {
			// NEW_TASK lets the intent start from the view's context even when that context is not
			// an activity.
			mapIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			view.getContext().startActivity(mapIntent);
		} else {
			// The web fallback reuses the same encoded query and zoom level.
			Uri webMapUri = Uri.parse("http://maps.google.com/maps?q=" + locationName + "&z=15");

			Intent i = new Intent(Intent.ACTION_VIEW, webMapUri);
			// The flag is set on i, which is the intent that gets started.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			view.getContext().startActivity(i);
		}
	}
}
