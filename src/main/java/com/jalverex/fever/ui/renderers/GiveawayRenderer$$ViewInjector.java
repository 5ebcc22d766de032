/*
 * Binds the GiveawayRenderer view fields from an inflated layout through a ButterKnife Finder, and
 * reset sets them back to null.
 */
package com.jalverex.fever.ui.renderers;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.components.ResizableImageView;

public class GiveawayRenderer$$ViewInjector {
  public static void inject(Finder finder, final GiveawayRenderer target, Object source) {
    target.vCountdown = finder.findRequiredView(source, R.id.ll_giveaway_countdown, "field 'vCountdown'");
    target.background = (ResizableImageView) finder.findRequiredView(source, R.id.iv_background, "field 'background'");
    // The list order is days, hours, minutes, seconds. GiveawayRenderer.updateCountdown writes by
    // index 0 to 3, so reordering these lookups would swap the units shown.
    target.countdownItems = finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_countdown_days, "tvCountdownItems"),
        finder.<TextView>findRequiredView(source, R.id.tv_countdown_hours, "tvCountdownItems"),
        finder.<TextView>findRequiredView(source, R.id.tv_countdown_minutes, "tvCountdownItems"),
        finder.<TextView>findRequiredView(source, R.id.tv_countdown_seconds, "tvCountdownItems")
    );
  }

  public static void reset(GiveawayRenderer target) {
    target.vCountdown = null;
    target.background = null;
    target.countdownItems = null;
  }
}
