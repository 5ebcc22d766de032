/*
 * Binds the menu layout's views into a MenuController and sends list clicks to it. inject looks up
 * each required view by id in source, casts it where the field has a view type, and stores it in
 * the controller's package-private field. The description string names the field and method in the
 * error ButterKnife raises when a view is missing. reset nulls exactly the five fields inject
 * sets, so the controller holds no view afterwards.
 */
package com.jalverex.fever.ui.controllers.mainactivity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class MenuController$$ViewInjector {
    public static void inject(Finder finder, final MenuController target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dl_menu, "field 'dlMenu'");
        target.dlMenu = (DrawerLayout) view;
        view = finder.findRequiredView(source, R.id.lv_menu, "field 'lvMenu' and method 'onMenuItemClick'");
        target.lvMenu = (ListView) view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> parent,
                    View itemView,
                    int position,
                    long id
            ) {
                // The position passed on still counts header rows; onMenuItemClick subtracts them
                // before indexing its entries.
                target.onMenuItemClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.v_normal_bar, "field 'vNormalActionBar'");
        target.vNormalActionBar = view;
        view = finder.findRequiredView(source, R.id.rl_menu, "field 'rlMenu'");
        target.rlMenu = view;
        view = finder.findRequiredView(source, R.id.tv_primary, "field 'tvUserName'");
        target.tvUserName = (android.widget.TextView) view;
    }

    public static void reset(MenuController target) {
        target.dlMenu = null;
        target.lvMenu = null;
        target.vNormalActionBar = null;
        target.rlMenu = null;
        target.tvUserName = null;
    }
}
