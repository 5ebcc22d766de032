/*
 * Connects FollowedUserViewPresenter to its row layout. ButterKnife.inject looks up this class and
 * calls inject, which fills the three view fields and sends clicks on the clickable area to
 * onClick; reset sets the fields back to null.
 */
package com.jalverex.fever.ui.presenters.users;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class FollowedUserViewPresenter$$ViewInjector {
  public static void inject(Finder finder, final FollowedUserViewPresenter target, Object source) {
    target.buttonOff = (ImageButton) finder.findRequiredView(source, R.id.iv_checkable_off, "field 'buttonOff'");
    target.buttonOn = (ImageButton) finder.findRequiredView(source, R.id.iv_checkable_on, "field 'buttonOn'");
    View view;
    view = finder.findRequiredView(source, R.id.iv_clickable_area, "field 'ivClickableArea' and method 'onClick'");
    target.ivClickableArea = (ImageView) view;
    // This debouncing listener lasts only until setUser runs, which replaces it with the
    // presenter's own listener or removes it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(FollowedUserViewPresenter target) {
    target.buttonOff = null;
    target.buttonOn = null;
    target.ivClickableArea = null;
  }
}
