/*
 * Binds the four layout views that GiveawayController's fields need, looking each one up by
 * resource id in the given source through ButterKnife's Finder, and clears them again on reset.
 * Each description string names the field in the error thrown when that view is missing.
 */
package com.jalverex.fever.ui.controllers.giveaway;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.components.ScrollAwareScrollView;

public class GiveawayController$$ViewInjector {

    public static void inject(Finder finder, com.jalverex.fever.ui.controllers.giveaway.GiveawayController target, Object source) {

        target.vGiveawayHeader = finder.findRequiredView(source, R.id.v_giveaway_header_container, "field 'vGiveawayHeader'");
        target.svMain = (ScrollAwareScrollView) finder.findRequiredView(source, R.id.sv_viewport, "field 'svMain'");
        target.rlContent = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
        target.ivClose = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    }

    /**
     * Nulls every bound field so the controller no longer holds the views.
     */
    public static void reset(com.jalverex.fever.ui.controllers.giveaway.GiveawayController target) {

        target.vGiveawayHeader = null;
        target.svMain = null;
        target.rlContent = null;
        target.ivClose = null;
    }
}
