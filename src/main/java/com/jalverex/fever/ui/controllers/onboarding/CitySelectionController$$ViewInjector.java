/*
 * Copies the views that CitySelectionController needs from a source hierarchy into its
 * package-private fields by resource ID, and routes clicks on the primary action button to the
 * controller's onCitySelected. ButterKnife.inject, called from the controller's setupView, reaches
 * inject; reset later drops the same references.
 */
package com.jalverex.fever.ui.controllers.onboarding;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.components.PagerContainer;

public class CitySelectionController$$ViewInjector {
  /**
   * Each descriptive string is only used to build the error that findRequiredView raises when an
   * ID is absent from source, so no field is ever left null by this method.
   */
  public static void inject(ButterKnife.Finder finder, final com.jalverex.fever.ui.controllers.onboarding.CitySelectionController target, Object source) {
    target.llDots = (LinearLayout) finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
    target.pcContainer = (PagerContainer) finder.findRequiredView(source, R.id.pc_container, "field 'pcContainer'");
    target.vpCities = (ViewPager) finder.findRequiredView(source, R.id.vp_cities, "field 'vpCities'");
    View view;
    // The button is looked up once and that single view serves both the btNext field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.bt_primary_action, "field 'btNext' and method 'onCitySelected'");
    target.btNext = (Button) view;
    // ButterKnife's debouncing listener drops clicks that follow too quickly, and the controller
    // then applies its own ClickFilter check as well.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onCitySelected(clickedView);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvSubtitle = (TextView) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
    target.emptyView = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
  }

  /**
   * Nulls every field that inject assigned; the click listener set on the button is not removed
   * here.
   */
  public static void reset(com.jalverex.fever.ui.controllers.onboarding.CitySelectionController target) {
    target.llDots = null;
    target.pcContainer = null;
    target.vpCities = null;
    target.btNext = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.emptyView = null;
  }
}
