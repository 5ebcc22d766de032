/*
 * Receives the broadcast sent after a user picks a target in a share chooser. It reports a share
 * analytics event that names the chosen app's package, plus the shared item's type, source and id
 * taken from string extras.
 */
package com.jalverex.fever.deeplink;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsTracker;

import app.tracking.events.AnalyticsEvent;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * BroadcastReceiver to track events when a chooser have been issued. It tracks the share option is
 * been chosen to share content.
 */
public class BranchShareReceiver extends BroadcastReceiver {

  /**
   * The tracker is resolved from Koin on first use in onReceive, not when the receiver is created.
   */
  private final Lazy<AnalyticsTracker> trackerLazy = KoinJavaComponent.inject(AnalyticsTracker.class);

  @Override
  @SuppressLint("UnsafeProtectedBroadcastReceiver")
  public void onReceive(Context context, Intent intent) {
    // Without extras there is no chosen component, so nothing is tracked.
    if (intent != null && intent.getExtras() != null) {
      final ComponentName component = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);

      if (component != null) {
        final String packageName = component.getPackageName();
        // These three extras may be absent; any missing one is passed into the event as null.
        final String targetType = intent.getStringExtra("target_type");
        final String eventSource = intent.getStringExtra("event_source");
        final String targetId = intent.getStringExtra("target_id");
        trackerLazy.getValue().trackAction(new AnalyticsEvent.Share(packageName, targetType, eventSource, targetId));
      }
    }
  }
}
