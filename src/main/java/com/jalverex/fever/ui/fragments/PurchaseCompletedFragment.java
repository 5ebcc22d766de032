/*
 * Shows the outcome of a purchase and holds back navigation until the result is known. Once the
 * view exists, it hands arguments and view to the controller and registers on the bus. Checkout
 * and error events then clear the pending flag, and an error also picks the screen to return to.
 * The static helpers write card, ticket count and discount values into a caller's bundle and
 * return that same bundle so calls can be chained.
 */
package com.jalverex.fever.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.checkout.events.CheckoutEvent;
import com.jalverex.fever.core.networking.errors.events.ErrorEvent;
import com.jalverex.fever.ui.controllers.interfaces.PurchaseCompletedControllerInterface;

import javax.inject.Inject;

/**
 * Fragment que cotiene las vistas del proceso de compra
 */
public class PurchaseCompletedFragment extends FeverBaseFragment {

    @Inject PurchaseCompletedControllerInterface controller;
    @Inject BusController bus;
    /**
     * Screen name used as the destination after leaving; stays PlanDetailFragment unless an error
     * event changes it.
     */
    String targetScreen = "PlanDetailFragment";
    /**
     * True while waiting for a checkout or error event; isBackBlocked returns it.
     */
    boolean pending = true;

    public static Bundle putCreditCardExtras(Bundle bundle,
                                             String number, String month, String year,
                                             String hash) {
        bundle.putString("extra_cc_number", number);
        bundle.putString("extra_cc_month", month);
        bundle.putString("extra_cc_year", year);
        bundle.putString("extra_cc_hash", hash);
        return bundle;
    }

    public static Bundle putTicketNumber(Bundle bundle, int ticketNumber) {
        bundle.putInt("extra_ticket_number", ticketNumber);
        return bundle;
    }

    public static Bundle putDiscount(Bundle bundle, int n, double discount) {
        // Stored as text, so 5.0 becomes "5.0", and the ticket count is written next;
        // putDiscountAndCardHash(b, 2, 5.0, h) therefore leaves extra_cc_hash h, extra_discount
        // "5.0" and extra_ticket_number 2.
        bundle.putString("extra_discount", Double.toString(discount));
        return putTicketNumber(bundle, n);
    }

    public static Bundle putDiscountAndCardHash(Bundle bundle, int n, double discount, String hash) {
        bundle.putString("extra_cc_hash", hash);
        return putDiscount(bundle, n, discount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.screen_purchase_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reset on every new view, so a recreated view blocks back again until the next event
        // arrives.
        pending = true;
        controller.setArguments(getArguments());
        getActivity();
        controller.bindView(view);
        // Registering last means the controller already holds its view when events can arrive; the
        // matching unregister happens in onDestroy.
        bus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.destroy();
        bus.unregister(this);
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

    }

    @Override
    public boolean isBackBlocked() {
        return pending;
    }

    @Override
    public String getTargetScreen() {
        return targetScreen;
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ErrorEvent error) {
        pending = false;
        // Only 805 and 807 pick another screen, TicketSelectorFragment and CreditCardFragment;
        // every other code, listed or not, returns to PlanDetailFragment.
        switch (error.getCode()) {
            case 801:
            case 804:
                targetScreen = "PlanDetailFragment";
                break;
            case 802:
            case 803:
                targetScreen = "PlanDetailFragment";
                break;
            case 805:
                targetScreen = "TicketSelectorFragment";
                break;
            case 806:
            case 808:
            case 809:
            case 899:
                targetScreen = "PlanDetailFragment";
                break;
            case 807:
                targetScreen = "CreditCardFragment";
                break;
            default:
                targetScreen = "PlanDetailFragment";
                break;
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CheckoutEvent event) {
        // A checkout event that is not completed leaves back blocked.
        if (event.isCompleted()) {
            pending = false;
        }
    }

    @Override
    public String getScreenName() {
        return "PurchaseCompletedFragment";
    }
}
