/*
 * Binds RegisteredFriendsController's list and next button to views found in the source, and gives
 * the button a click listener that wraps the target. reset nulls both fields so the controller no
 * longer references the views.
 */
package com.jalverex.fever.ui.controllers.onboarding;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class RegisteredFriendsController$$ViewInjector {
    public static void inject(Finder finder, final com.jalverex.fever.ui.controllers.onboarding.RegisteredFriendsController target, Object source) {
        // findRequiredView fails if the id is missing, and the quoted text names the field in that
        // error.
        target.lvRegisteredFriends = (android.widget.ListView) finder.findRequiredView(source, R.id.lv_trendsetters, "field 'lvRegisteredFriends'");
        View view;
        view = finder.findRequiredView(source, R.id.bt_primary_action, "field 'btNext' and method 'onButtonNextClicked'");
        target.btNext = (android.widget.Button) view;
        view.setOnClickListener(new NextButtonClickListener(target));
    }

    public static void reset(com.jalverex.fever.ui.controllers.onboarding.RegisteredFriendsController target) {
        target.lvRegisteredFriends = null;
        target.btNext = null;
    }
}
