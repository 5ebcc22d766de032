/*
 * Binds SearchController's lvSearch and emptyView fields to views found by id in the given source,
 * and ButterKnife's required lookup throws if either is missing.
 */
package com.jalverex.fever.ui.controllers.search;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class SearchController$$ViewInjector {
    public static void inject(Finder finder, final com.jalverex.fever.ui.controllers.search.SearchController target, Object source) {
        target.lvSearch = (ListView) finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
        target.emptyView = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
    }

    /**
     * Nulls the same two fields that inject set, so the controller drops its references to those
     * views.
     */
    public static void reset(com.jalverex.fever.ui.controllers.search.SearchController target) {
        target.lvSearch = null;
        target.emptyView = null;
    }
}
