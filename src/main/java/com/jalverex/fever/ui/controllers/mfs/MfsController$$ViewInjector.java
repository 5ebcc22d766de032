/*
 * Binds the invitation screen's empty view and send button into an MfsController. inject stores
 * each required view and routes send-button clicks to onInvitationSent along with the clicked
 * view, whose id the controller's click filter checks. reset nulls both fields so the controller
 * keeps no view afterwards.
 */
package com.jalverex.fever.ui.controllers.mfs;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.jalverex.fever.R;

public class MfsController$$ViewInjector {
    public static void inject(Finder finder, final MfsController target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.v_empty_view, "field 'emptyView'");
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onInvitationSent'");
        target.btSend = (android.widget.Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View clickedView
                    ) {
                        target.onInvitationSent(clickedView);
                    }
                });
    }

    public static void reset(MfsController target) {
        target.emptyView = null;
        target.btSend = null;
    }
}
