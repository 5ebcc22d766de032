/*
 * Binds the presenter's package-visible view fields from a view hierarchy and clears them again.
 * inject looks up each id in source through the Finder and assigns the result, cast where the
 * field is typed, to the matching field. reset nulls every field that inject set, so the presenter
 * keeps no views after the hierarchy is dropped.
 */
package com.jalverex.fever.ui.presenters.giveaway;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

@SuppressWarnings("unchecked")
public class GiveawayHeaderPresenter$$ViewInjector {
    public static void inject(Finder finder, final GiveawayHeaderPresenter target, Object source) {
        // Each description string names the field in the error raised when the id is absent from
        // source. Fields typed as plain View, such as this one, need no cast.
        target.vGiveawayHeader = finder.findRequiredView(source, R.id.v_giveaway_header, "field 'vGiveawayHeader'");
        target.tvChancesCount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_chances_count, "field 'tvChancesCount'");
        target.tvGiveawayEvent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_giveaway_event, "field 'tvGiveawayEvent'");
        target.vCountdown = finder.findRequiredView(source, R.id.ll_giveaway_countdown, "field 'vCountdown'");
        target.ivBlurBackground = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_background, "field 'ivBlurBackground'");
        target.tsCloseState = (android.widget.TextSwitcher) finder.findRequiredView(source, R.id.ts_closes_caption_switcher, "field 'tsCloseState'");
        target.vCallToAction = finder.findRequiredView(source, R.id.bt_next, "field 'vCallToAction'");
        target.pbSpinner = finder.findRequiredView(source, R.id.pb_spinner_header, "field 'pbSpinner'");
        // The list order is days, hours, minutes, seconds. setCountdown writes indexes 0 to 3 in
        // that order, so setCountdown(1, 5, 30, 7) shows "01", "05", "30", "07". Reordering these
        // lookups would put values in the wrong boxes.
        target.tvCountdownItems = Finder.listOf(
                (android.widget.TextView) finder.findRequiredView(source, R.id.tv_countdown_days, "tvCountdownItems"),
                (android.widget.TextView) finder.findRequiredView(source, R.id.tv_countdown_hours, "tvCountdownItems"),
                (android.widget.TextView) finder.findRequiredView(source, R.id.tv_countdown_minutes, "tvCountdownItems"),
                (android.widget.TextView) finder.findRequiredView(source, R.id.tv_countdown_seconds, "tvCountdownItems")
        );
    }

    /**
     * Nulls all nine fields that inject assigns, including the countdown list.
     */
    public static void reset(GiveawayHeaderPresenter target) {
        target.vGiveawayHeader = null;
        target.tvChancesCount = null;
        target.tvGiveawayEvent = null;
        target.vCountdown = null;
        target.ivBlurBackground = null;
        target.tsCloseState = null;
        target.vCallToAction = null;
        target.pbSpinner = null;
        target.tvCountdownItems = null;
    }
}
