/*
 * Binds a ContactRenderer's avatar, two check-state buttons and a clickable area to their layout
 * ids. Clicks on that area reach onToggle through a debouncing listener, so rapid double taps do
 * not toggle twice. reset nulls the four fields but leaves the listener on the view.
 */
package com.jalverex.fever.ui.renderers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class ContactRenderer$$ViewInjector {
  public static void inject(Finder finder, final com.jalverex.fever.ui.renderers.ContactRenderer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_checkable_off, "field 'buttonOff'");
    target.buttonOff = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.iv_checkable_on, "field 'buttonOn'");
    target.buttonOn = (ImageButton) view;
    view = finder.findRequiredView(source, R.id.iv_clickable_area, "field 'ivClickableArea' and method 'onClick'");
    target.ivClickableArea = (ImageView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        // onToggle takes no view argument, so the clicked view is dropped here.
        target.onToggle();
      }
    });
  }

  public static void reset(com.jalverex.fever.ui.renderers.ContactRenderer target) {
    target.avatar = null;
    target.buttonOff = null;
    target.buttonOn = null;
    target.ivClickableArea = null;
  }
}
