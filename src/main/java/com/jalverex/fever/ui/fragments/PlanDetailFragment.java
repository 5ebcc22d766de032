/*
 * Shows a plan's detail screen by handing its arguments and inflated view to an injected
 * controller, and forwards lifecycle, refresh and NFC push callbacks to it. The static builders
 * encode how the screen was reached: plainly, through a recommendation with a feed action, or
 * through an invitation. The invitation id read from those arguments decides whether back
 * navigation is blocked. The action button opens the calendar screen through the fragment manager.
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
import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.datamodel.enums.FeedAction;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.controllers.interfaces.PlanDetailControllerInterface;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;

import javax.inject.Inject;

/**
 * Fragment que contiene las VistasDetallePlan
 */
public class PlanDetailFragment extends FeverBaseFragment implements NfcAdapter.CreateNdefMessageCallback {

    @Inject PlanDetailControllerInterface controller;
    @Inject FeverFragmentManager fragmentManager;
    @Inject TalvivelPreferencesInterface talvivelPreferences;

    long invitationId;

    /**
     * Uses -1 for prescriber id, action and invitation id to mean none; no quantity is written, so
     * readers of that key get their own default.
     */
    public static Bundle createArguments(long id) {
        Bundle args = new Bundle();
        args.putLong("extra_id", id);
        args.putLong("extra_prescriber_id", -1L);
        args.putInt("extra_prescriber_action", -1);
        args.putLong("extra_invitation_id", -1L);
        return args;
    }

    public static Bundle createPrescriberArguments(long id, long recommendedBy, FeedAction feedAction, int quantity) {
        Bundle args = new Bundle();
        args.putLong("extra_id", id);
        args.putLong("extra_prescriber_id", recommendedBy);
        // Only the enum ordinal is stored, so reading it back depends on FeedAction's declaration
        // order; a null feedAction throws here.
        args.putInt("extra_prescriber_action", feedAction.ordinal());
        args.putInt("extra_prescriber_quantity", quantity);
        args.putLong("extra_invitation_id", -1L);
        return args;
    }

    /**
     * Sets a real invitation id, for example createInvitedArguments(42, 7, 99) leaves invitationId
     * at 99 after onCreateView, so isBackBlocked returns true, while both other builders give -1
     * and false.
     */
    public static Bundle createInvitedArguments(long id, long recommendedBy, long invitationId) {
        Bundle args = new Bundle();
        args.putLong("extra_id", id);
        args.putLong("extra_prescriber_id", recommendedBy);
        args.putLong("extra_invitation_id", invitationId);
        args.putInt("extra_prescriber_action", FeedAction.INVITED.ordinal());
        args.putInt("extra_prescriber_quantity", 1);
        return args;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set, since the controller receives them before the view exists and
        // getArguments is dereferenced again below.
        controller.setArguments(getArguments());

        // Cached here because isBackBlocked reads it; a bundle without this key reads as no
        // invitation (-1).
        invitationId = getArguments().getLong("extra_invitation_id", -1L);
        View view = inflater.inflate(R.layout.screen_details, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity();
        controller.bindView(view);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        controller.refresh();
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
    public NdefMessage createNdefMessage(NfcEvent event) {
        return controller.createNdefMessage(event);
    }

    @Override
    public String getScreenName() {
        return "PlanDetailFragment";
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
    public void onAction() {
        // The calendar is recorded as opened before the screen switch, which passes no arguments.
        talvivelPreferences.markCalendarOpened();
        fragmentManager.showScreen(Screen.OPEN_CALENDAR_FRAGMENT, Bundle.EMPTY);
    }

    @Override
    public boolean isBackBlocked() {
        return invitationId != -1L;
    }

}
