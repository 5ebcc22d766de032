/*
 * Wires a CalendarRenderer to its layout. It stores the attendance text and the attendee
 * container, routes clicks on six views to the target's onClick through debouncing listeners, and
 * collects four avatar views and four separator views into lists. Every lookup is required, so
 * each id must exist in the inflated layout.
 */
package com.jalverex.fever.ui.renderers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class CalendarRenderer$$ViewInjector {
  public static void inject(Finder finder, final com.jalverex.fever.ui.renderers.CalendarRenderer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_attendance, "field 'tvAttendance' and method 'onClick'");
    target.tvAttendance = (TextView) view;
    // Each listener forwards the clicked view itself, so onClick can branch on its id; the
    // debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_attendees, "field 'llAttendees' and method 'onClick'");
    target.llAttendees = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The see-all icon and the three attendee images are only click targets here; they reach the
    // renderer solely through the attendeeAvatars list below.
    view = finder.findRequiredView(source, R.id.iv_see_attendee_list, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_attendee, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_second_attendee, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_first_attendee, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The list order is see-all, third, second, first, so index 0 is the see-all icon that
    // CalendarRenderer tags with the plan id. The same four views are looked up a second time
    // here.
    target.attendeeAvatars = Finder.listOf(
        finder.findRequiredView(source, R.id.iv_see_attendee_list, "ivAttendeesPreviews"), 
        finder.findRequiredView(source, R.id.iv_third_attendee, "ivAttendeesPreviews"), 
        finder.findRequiredView(source, R.id.iv_second_attendee, "ivAttendeesPreviews"), 
        finder.findRequiredView(source, R.id.iv_first_attendee, "ivAttendeesPreviews")
    );
    // Separators follow the same order, so index 0 is the separator next to the see-all icon.
    target.attendeeSeparators = Finder.listOf(
        finder.findRequiredView(source, R.id.iv_see_attendee_separator, "ivSeparators"), 
        finder.findRequiredView(source, R.id.iv_third_attendee_separator, "ivSeparators"), 
        finder.findRequiredView(source, R.id.iv_second_attendee_separator, "ivSeparators"), 
        finder.findRequiredView(source, R.id.iv_first_attendee_separator, "ivSeparators")
    );
  }

  /**
   * Clears only the fields; the click listeners stay attached to the views.
   */
  public static void reset(com.jalverex.fever.ui.renderers.CalendarRenderer target) {
    target.tvAttendance = null;
    target.llAttendees = null;
    target.attendeeAvatars = null;
    target.attendeeSeparators = null;
  }
}
