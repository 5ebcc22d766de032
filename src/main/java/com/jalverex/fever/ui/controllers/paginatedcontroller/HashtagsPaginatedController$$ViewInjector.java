/*
 * Binds HashtagsPaginatedController's views: first the base-class injections, then the confirm
 * button with a click listener and the list with an item-click listener, each listener wrapping
 * the target. reset clears the base-class fields and bConfirm.
 */
package com.jalverex.fever.ui.controllers.paginatedcontroller;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class HashtagsPaginatedController$$ViewInjector {
    public static void inject(Finder finder, final com.jalverex.fever.ui.controllers.paginatedcontroller.HashtagsPaginatedController target, Object source) {
        // The base injector runs first so inherited fields are bound before the subclass's own.
        com.jalverex.fever.ui.controllers.paginatedcontroller.PaginatedBaseController$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.bt_confirm, "field 'bConfirm' and method 'onCallToActionClicked'");
        target.bConfirm = (android.widget.Button) view;
        view.setOnClickListener(new CallToActionClickListener(target));
        // The list is looked up only to attach the item-click listener and is not stored on the
        // target.
        view = finder.findRequiredView(source, R.id.lv_data, "method 'onHashtagClicked'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(new HashtagItemClickListener(target));
    }

    public static void reset(com.jalverex.fever.ui.controllers.paginatedcontroller.HashtagsPaginatedController target) {
        com.jalverex.fever.ui.controllers.paginatedcontroller.PaginatedBaseController$$ViewInjector.reset(target);
        target.bConfirm = null;
    }
}
