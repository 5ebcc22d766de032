/*
 * Binds the two required views of a SectionController. inject looks up the pager and the tab strip
 * by id inside the given view and stores them on the target, and reset sets both fields back to
 * null.
 */
package com.jalverex.fever.ui.controllers.calendar;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.astuetz.PagerSlidingTabStrip;
import com.jalverex.fever.R;

public class SectionController$$ViewInjector {
  public static void inject(Finder finder, final SectionController target, Object view) {
    target.vpPager = (ViewPager) finder.findRequiredView(view, R.id.vp_main, "field 'vpPager'");
    target.psStrip = (PagerSlidingTabStrip) finder.findRequiredView(view, R.id.ps_tabs, "field 'psStrip'");
  }

  public static void reset(SectionController target) {
    target.vpPager = null;
    target.psStrip = null;
  }
}
