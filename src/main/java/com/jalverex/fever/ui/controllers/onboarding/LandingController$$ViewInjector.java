/*
 * Binds LandingController's view fields to views looked up by id in a source, and attaches one
 * click handler, onSocialLoginClick, to both social login text views. inject must run before the
 * controller touches any of these fields, and reset clears the same fields afterwards.
 */
package com.jalverex.fever.ui.controllers.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.components.BlockableViewPager;
import com.jalverex.fever.ui.components.KenBurnsView;

public class LandingController$$ViewInjector
{
    /**
     * Each lookup goes through ButterKnife's findRequiredView, which fails with the quoted
     * description if the id is missing, so the inflated layout must contain all ten ids.
     */
    public static void inject(ButterKnife.Finder finder, final LandingController target, Object source)
    {
        target.ivLogo = (ImageView)finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        View view;
        // The same local view is reused for the Google button further down: it is stored in the
        // field and then given its listener.
        view = finder.findRequiredView(source, R.id.tv_login_facebook, "field 'bFacebookLogin' and method 'onSocialLoginClick'");
        target.bFacebookLogin = (TextView)view;
        // The debouncing listener stops rapid repeat taps from each starting a login. Both buttons
        // call the same handler, which tells them apart by view id.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener()
            {
                @Override public void doClick(
                    android.view.View clickedView
                )
                {
                    target.onSocialLoginClick(clickedView);
                }
            });
        target.rlLogin = (RelativeLayout)finder.findRequiredView(source, R.id.bt_login, "field 'rlLogin'");
        target.pbLogging = (ProgressBar)finder.findRequiredView(source, R.id.pb_logging, "field 'pbLogging'");
        target.kbView = (KenBurnsView)finder.findRequiredView(source, R.id.kb_view, "field 'kbView'");
        target.tvDisclaimer = (TextView)finder.findRequiredView(source, R.id.tv_disclaimer, "field 'tvDisclaimer'");
        target.ivBackground = (ImageView)finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
        target.vpMain = (BlockableViewPager)finder.findRequiredView(source, R.id.vp_explanation, "field 'vpMain'");
        target.llDots = (LinearLayout)finder.findRequiredView(source, R.id.ll_dots, "field 'llDots'");
        view = finder.findRequiredView(source, R.id.tv_login_google_plus, "field 'bGoogleLogin' and method 'onSocialLoginClick'");
        target.bGoogleLogin = (TextView)view;
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener()
            {
                @Override public void doClick(
                    android.view.View clickedView
                )
                {
                    target.onSocialLoginClick(clickedView);
                }
            });
    }

    /**
     * Nulls exactly the ten fields that inject assigns. The click listeners already set on the
     * views are not removed.
     */
    public static void reset(LandingController target)
    {
        target.ivLogo = null;
        target.bFacebookLogin = null;
        target.rlLogin = null;
        target.pbLogging = null;
        target.kbView = null;
        target.tvDisclaimer = null;
        target.ivBackground = null;
        target.vpMain = null;
        target.llDots = null;
        target.bGoogleLogin = null;
    }
}
