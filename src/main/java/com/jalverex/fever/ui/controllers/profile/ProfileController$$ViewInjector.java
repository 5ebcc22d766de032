/*
 * Binds a ProfileController's event list, swipe-refresh layout and quick-return view to the views
 * with matching ids in the source, and puts an item-click listener on the list. reset clears the
 * same three fields. Each findRequiredView call is given a description naming the field, which
 * ButterKnife uses when it reports a missing view.
 */
package com.jalverex.fever.ui.controllers.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;

public class ProfileController$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileController target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvEvents' and method 'onActivityEventClicked'");
    target.lvEvents = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(new AttendeeSlotClickListener(target));
    target.srlLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.srl_layout, "field 'srlLayout'");
    target.quickReturnView = finder.findRequiredView(source, R.id.v_small_profile, "field 'quickReturnView'");
  }

  /**
   * Clears exactly the fields that inject set. ProfileController reaches this through
   * ButterKnife.reset in onDestroyView, so it keeps no views after its view is torn down.
   */
  public static void reset(ProfileController target) {
    target.lvEvents = null;
    target.srlLayout = null;
    target.quickReturnView = null;
  }
}
