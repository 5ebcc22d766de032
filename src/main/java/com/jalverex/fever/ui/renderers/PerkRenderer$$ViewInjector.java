/*
 * Assigns PerkRenderer's text, icon and two border image views through ButterKnife's Finder, where
 * each id must exist. reset sets all four back to null.
 */
package com.jalverex.fever.ui.renderers;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class PerkRenderer$$ViewInjector {
  public static void inject(Finder finder, final PerkRenderer target, Object source) {
    target.text = (TextView) finder.findRequiredView(source, R.id.tv_primary, "field 'text'");
    target.icon = (ImageView) finder.findRequiredView(source, R.id.iv_icon, "field 'icon'");
    target.topBorder = (ImageView) finder.findRequiredView(source, R.id.iv_top_border, "field 'topBorder'");
    target.bottomBorder = (ImageView) finder.findRequiredView(source, R.id.iv_bottom_border, "field 'bottomBorder'");
  }

  public static void reset(PerkRenderer target) {
    target.text = null;
    target.icon = null;
    target.topBorder = null;
    target.bottomBorder = null;
  }
}
