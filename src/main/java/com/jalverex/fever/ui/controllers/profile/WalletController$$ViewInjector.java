/*
 * Binds the wallet screen's views into a WalletController's package-visible fields and wires two
 * click listeners, then clears those fields again. inject must run once the layout exists, because
 * every lookup is required; reset is its counterpart and drops the same ten references.
 */
package com.jalverex.fever.ui.controllers.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.components.BlockableViewPager;

public class WalletController$$ViewInjector {
    /**
     * Looks up each view by id through the finder, and findRequiredView fails with the quoted
     * description when an id is absent. A view that also takes clicks is held in the shared local,
     * so its listener is set on the same instance that was stored in the field.
     */
    public static void inject(Finder finder, final WalletController target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onCouponShared'");
        target.btShare = (Button) view;
        view.setOnClickListener(
                new CouponShareClickListener(target)
        );
        target.llDots = (LinearLayout) finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
        target.tvCode = (TextView) finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
        target.tvYourCode = (TextView) finder.findRequiredView(source, R.id.tv_your_code, "field 'tvYourCode'");
        target.vpMain = (BlockableViewPager) finder.findRequiredView(source, R.id.vp_main, "field 'vpMain'");
        target.tvCallToAction = (TextView) finder.findRequiredView(source, R.id.tv_call_to_action, "field 'tvCallToAction'");
        view = finder.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onCouponClicked'");
        target.llCoupon = view;
        view.setOnClickListener(
                new CouponCopyClickListener(target)
        );
        target.rlContainer = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
        target.llContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.vErrorView = finder.findRequiredView(source, R.id.v_error_view, "field 'vErrorView'");
    }

    /**
     * Nulls exactly the fields inject assigned; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(WalletController target) {
        target.btShare = null;
        target.llDots = null;
        target.tvCode = null;
        target.tvYourCode = null;
        target.vpMain = null;
        target.tvCallToAction = null;
        target.llCoupon = null;
        target.rlContainer = null;
        target.llContainer = null;
        target.vErrorView = null;
    }
}
