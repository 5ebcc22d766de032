/*
 * Lets the user choose how many tickets of a plan to take and sends that choice on to the next
 * screen. onViewCreated binds the views, may recolour the button from an A/B test and asks for the
 * plan's status. A successful PlanStatusEvent stores the plan, and onTicketSelected does nothing
 * until that has happened. Free plans go straight to the purchase-completed screen; paid plans go
 * to card entry, or to a confirmation dialog when a card is already saved.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.abtest.ABTestTrunk;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.networking.responses.events.PlanStatusEvent;
import com.jalverex.fever.core.networking.responses.events.ReservationEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.TicketViewController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.PurchaseCompletedFragment;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.interfaces.TicketSelectorContract;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;

public class TicketSelectorController implements TicketViewController, FragmentCallbacks {
    final FontProvider           typefaces;
    final Resources              resources;
    final BusController          eventBus;
    final ToolbarController toolbar;
    final ScreenModeController  screenMode;
    final FLog                   logger;
    final ClickFilter            clickFilter;
    final FeverFragmentManager   navigator;
    final RequestFactory         requestFactory;
    final DataExecutor requestQueue;
    final TicketSelectorContract presenter;
    final ABTestTrunk            abTest;
    final AnalyticsTracker       analytics;
    final UserPreferences        preferences;

    final ClickListener clickListener;

    /**
     * Kept from onViewCreated so the card confirmation dialog can be built later.
     */
    Context context;
    Bundle  arguments;
    /**
     * Stays null until a successful PlanStatusEvent arrives, and taps on the button are ignored
     * while it is null.
     */
    Plan    plan;

    @InjectView (R.id.v_ticket_selector) View   vSelector;
    @InjectView (R.id.bt_primary_action) Button btNext;

    public TicketSelectorController(ABTestTrunk abTest, FontProvider typefaces, Resources resources,
                                    BusController eventBus, ScreenModeController screenMode,
                                    ToolbarController toolbar, FLog logger, ClickFilter clickFilter,
                                    AnalyticsTracker analytics, UserPreferences preferences,
                                    FeverFragmentManager navigator, RequestFactory requestFactory,
                                    DataExecutor requestQueue, TicketSelectorContract presenter,
                                    ClickListener clickListener) {
        this.resources = resources;
        this.presenter = presenter;
        this.eventBus = eventBus;
        this.analytics = analytics;
        this.navigator = navigator;
        this.clickFilter = clickFilter;
        this.abTest = abTest;
        this.logger = logger;
        this.requestFactory = requestFactory;
        this.preferences = preferences;
        this.typefaces = typefaces;
        this.toolbar = toolbar;
        this.requestQueue = requestQueue;
        this.clickListener = clickListener;
        this.screenMode = screenMode;
    }

    @Override
    public final void onViewCreated(Context context, View view) {
        eventBus.register(this);
        this.context = context;
        configureToolbar();
        configureScreen();
        // Injection must come before btNext is styled and coloured below.
        ButterKnife.inject(this, view);
        btNext.setTypeface(typefaces.getDefaultTypeface());

        // The A/B colour is applied only when the test enables it and its string parses.
        // Color.parseColor throws IllegalArgumentException on a bad value; that error is logged
        // and the button keeps its background.
        if (abTest.isColorEnabled()) {
            int color = android.R.color.transparent;
            boolean valid = true;

            try {
                color = Color.parseColor(abTest.getButtonColor());
            } catch (IllegalArgumentException exception) {
                logger.error("TicketSelector", "ABTesting - ColorButton Error", exception);
                valid = false;
            }

            if (valid) {
                btNext.setBackgroundColor(color);
            }
        }

        presenter.bindView(view);
        view.setOnClickListener(clickListener);

        // This request needs the arguments from setArguments, and the status answer arrives as a
        // PlanStatusEvent.
        requestQueue.execute(requestFactory.createRequest(RequestType.GET_PLAN_STATUS, RequestBuilder.newBuilder().withArgs(Long.toString(arguments.getLong("extra_id"))).build()));
    }

    @Override
    public final void onDestroyView() {
        eventBus.unregister(this);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void setArguments(Bundle args) {
        this.arguments = args;
    }

    @Override
    public final void configureToolbar() {
        toolbar.setState(1);
    }

    @Override
    public final void configureScreen() {
        screenMode.setMode(ScreenMode.FULL_SCREEN_MODE);
    }

    @OnClick (R.id.bt_primary_action) public final void onTicketSelected(View view) {
        // A tap goes on only if the click filter accepts the view id and the plan has loaded.
        if (clickFilter.accept(view.getId()) && plan != null) {

            // Only a price of exactly zero counts as free, and selection tracking happens only on
            // the paid branch.
            if (plan.getPrice() == 0f) { // Free plan: go to the next screen without asking for card details.
                // The purchase completed controller performs the RSVP request
                navigator.openScreen(Screen.OPEN_PURCHASE_FRAGMENT, PurchaseCompletedFragment.putTicketNumber(arguments, presenter.getTicketCount()));
            } else {
                // Track plan selection to purchase
                analytics.trackSelection(plan, presenter.getTicketCount());

                // Without a saved card the user goes to card entry, and the discount is worked out
                // for the whole order: 3 tickets at 10 ask the presenter for the discount on 30.
                if (!preferences.hasCreditCard()) {
                    navigator.openScreen(Screen.OPEN_CREDIT_CARD_FRAGMENT, PurchaseCompletedFragment.putDiscount(arguments, presenter.getTicketCount(), presenter.getDiscount(presenter.getTicketCount() * plan.getPrice())));
                } else {
                    // The saved card number must be at least two characters long, or setCharAt
                    // throws StringIndexOutOfBoundsException.
                    StringBuilder partialCC = new StringBuilder(preferences.getCardNumber());
                    // Mask the first two characters of the stored card number
                    partialCC.setCharAt(0, '\u2022');// 8226 for the Java side ;)
                    partialCC.setCharAt(1, '\u2022');


                    // The dialog shows the masked number, and the positive and negative listeners
                    // each receive this controller.
                    new AlertDialog.Builder(context).setMessage(
                    resources.getString(R.string.credit_card_dialog_confirm_message, partialCC.toString()))
                                                                  .setPositiveButton(
                                                                      R.string.credit_card_dialog_positive_button,
                                                                      new PositiveDialogListener(this)).setNegativeButton(
                        R.string.credit_card_dialog_negative_button, new NegativeDialogListener(this)).create().show();
                }
            }
        }
    }

    @Override
    public void onEventMainThread(final PlanStatusEvent event) {
        // Only successful events update the plan, and status details are shown only when they are
        // present.
        if (event.isSuccessful()) {
            plan = event.getPlan();
            presenter.showPlan(plan);

            if (event.getStatusDetails() != null) {
                presenter.showPlanStatus(event.getStatusDetails());
            }
        }
    }

    @Override
    public void onEventMainThread(ReservationEvent event) {
        // Each reservation is passed to the presenter as it arrives, with no success check.
        presenter.showReservation(event.getReservation());
    }
}
