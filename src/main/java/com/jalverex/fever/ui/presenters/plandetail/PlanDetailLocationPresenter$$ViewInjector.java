/*
 * Binds the location section's title, address, stations row, station name and map views from a
 * layout source, and routes clicks on the map to onMapClicked.
 */
package com.jalverex.fever.ui.presenters.plandetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalverex.fever.R;

public class PlanDetailLocationPresenter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.presenters.plandetail.PlanDetailLocationPresenter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_location_title, "field 'tvLocationTitle'");
    target.tvLocationTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_stations, "field 'llStations'");
    target.llStations = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
    target.tvStation = (TextView) view;
    // All five lookups are required, so a layout missing any of these ids fails during inject with
    // the quoted description.
    view = finder.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onMapClicked'");
    target.ivMap = (ImageView) view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a quick
    // double tap reaches onMapClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onMapClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listener set on the map view is left on it.
   */
  public static void reset(com.jalverex.fever.ui.presenters.plandetail.PlanDetailLocationPresenter target) {
    target.tvLocationTitle = null;
    target.tvLocation = null;
    target.llStations = null;
    target.tvStation = null;
    target.ivMap = null;
  }
}
