/*
 * Hosts a user profile screen whose behaviour lives in an injected controller. The fragment
 * inflates the layout, then in onViewCreated passes its arguments and view to the controller. It
 * forwards start, stop, resume, refresh, hide and destroy to the controller, each after the base
 * class handling. NFC push requests are answered by the controller as well.
 */
package com.jalverex.fever.ui.fragments;

import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.ui.controllers.interfaces.ProfileControllerInterface;

import javax.inject.Inject;

/**
 * Fragment que contiene las Vista de los perfiles de usuario
 */
public class ProfileFragment extends FeverBaseFragment implements NfcAdapter.CreateNdefMessageCallback {

    @Inject ProfileControllerInterface controller;

    /**
     * The profile user id is the only argument; the controller receives this bundle in
     * onViewCreated.
     */
    public static Bundle createArguments(final long profileUserId) {
        Bundle args = new Bundle();
        args.putLong("extra_profile_user_id", profileUserId);
        return args;
    }


    @Override
    public void onStart() {
        super.onStart();
        getActivity();
        controller.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.stop();

    }

    @Override
    public void onResume() {
        super.onResume();
        controller.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.destroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_profile, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments reach the controller only after inflation, just before bindView, unlike the
        // plan detail screen which sets them before inflating.
        controller.setArguments(getArguments());
        getActivity();
        controller.bindView(view);
    }

    @Override
    public String getScreenName() {
        return "ProfileFragment";
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        controller.refresh();
    }

    @Override
    public void onHide() {
        super.onHide();
        controller.hide();
    }

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        // The injected controller must also implement CreateNdefMessageCallback, otherwise this
        // cast throws ClassCastException.
        return ((NfcAdapter.CreateNdefMessageCallback) controller).createNdefMessage(event);
    }
}
