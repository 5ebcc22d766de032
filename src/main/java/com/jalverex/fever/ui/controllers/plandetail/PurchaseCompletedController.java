/*
 * Drives the screen shown after a user commits to a plan: it sends the purchase or attend request,
 * then animates in the result, shows a ticket summary, or shows an error state if a request fails.
 * setArguments must run before onViewCreated. onViewCreated registers on the event bus, binds the
 * views, asks for the plan's status and calls loadPlanDetails, and the replies come back through
 * the three onEventMainThread handlers. loadPlanDetails writes the plan, ticketNumber and discount
 * fields, and the PlanStatusEvent handler reads them to build the ticket it shows.
 */
package com.jalverex.fever.ui.controllers.plandetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.SessionManager;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.common.preferences.TalvivelPreferencesInterface;
import com.jalverex.fever.core.networking.errors.events.ErrorEvent;
import com.jalverex.fever.core.networking.responses.events.CheckoutEvent;
import com.jalverex.fever.core.networking.responses.events.PlanStatusEvent;
import com.jalverex.fever.core.networking.bodies.AttendBody;
import com.jalverex.fever.core.networking.bodies.PurchaseBody;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.datamodel.ticket.Ticket;
import com.jalverex.fever.datamodel.repositories.memory.PlanRepository;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.base.PurchaseCompletedViewController;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.MfsFragment;
import com.jalverex.fever.ui.fragments.MfsMode;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.TicketPresenter;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.RatingPrompt;

import java.util.Locale;

public class PurchaseCompletedController implements PurchaseCompletedViewController, FragmentCallbacks {
    @InjectView (R.id.rl_container) View rlContainer;
    @InjectView (R.id.rl_ticket)    View ticketView;

    @InjectView (R.id.tv_additional_info) TextView tvInfo;

    @InjectView (R.id.iv_close)       View ivClose;

    @InjectView (R.id.tv_title)       TextView tvTitle;
    @InjectView (R.id.v_empty_view)   View emptyView;

    @InjectView (R.id.iv_share)   View ivShare;

    final EmptyViewPresenter emptyViewPresenter;
    final ToolbarController  toolbar;
    final ScreenModeController screenMode;
    final Resources          resources;
    final FeverFragmentManager navigator;
    final TicketPresenter    ticketPresenter;

    final RatingPrompt ratingPrompt;
    final AppUtils     appUtils;

    final ClickFilter   clickFilter;
    final BusController eventBus;

    final DataExecutor   requestQueue;
    final RequestFactory requestFactory;
    final AnimationUtils animations;
    final SessionManager session;

    final UserPreferences preferences;
    final AnalyticsTracker analytics;
    final ClickListener    clickListener;

    final TalvivelPreferencesInterface invitations;

    private final PlanRepository planRepository;

    /**
     * Set by setArguments and read by onViewCreated, loadPlanDetails and onShared, so it must be
     * non-null before the view is created.
     */
    Bundle arguments;
    Plan   plan;
    /**
     * Filled in by loadPlanDetails and reused when the plan status arrives; discount holds the raw
     * bundle string for paid plans and "0.00" for free ones.
     */
    int    ticketNumber;
    String discount;

    public PurchaseCompletedController(
            RatingPrompt ratingPrompt, EmptyViewPresenter emptyViewPresenter, AppUtils appUtils,
            ToolbarController toolbar, ScreenModeController screenMode, Resources resources,
            ClickFilter clickFilter, BusController eventBus, AnalyticsTracker analytics,
            DataExecutor controllerRequestQueue, RequestFactory requestFactory,
            AnimationUtils animationUtils, FeverFragmentManager navigator,
            TicketPresenter ticketPresenter, UserPreferences preferences,
            SessionManager session, PlanRepository planRepository,
            ClickListener clickListener, TalvivelPreferencesInterface invitations) {
        this.appUtils = appUtils;
        this.emptyViewPresenter = emptyViewPresenter;
        this.ratingPrompt = ratingPrompt;
        this.clickListener = clickListener;
        this.requestFactory = requestFactory;
        this.planRepository = planRepository;
        this.analytics = analytics;
        this.session = session;
        this.requestQueue = controllerRequestQueue;
        this.eventBus = eventBus;
        this.invitations = invitations;
        this.preferences = preferences;
        this.animations = animationUtils;
        this.clickFilter = clickFilter;
        this.resources = resources;
        this.ticketPresenter = ticketPresenter;
        this.navigator = navigator;
        this.toolbar = toolbar;
        this.screenMode = screenMode;
    }

    @Override
    public final void onViewCreated(View view) {
        // Registering first lets the replies to the requests sent below reach the
        // onEventMainThread handlers; onDestroyView undoes this.
        eventBus.register(this);
        configureToolbar();
        configureScreen();

        // Fields marked @InjectView stay null until this call, so every use of ticketView,
        // emptyView, ivClose or ivShare has to come after it.
        ButterKnife.inject(this, view);

        // Asks for the plan's current status using the id stored under extra_id; the answer
        // arrives as a PlanStatusEvent.
        requestQueue.execute(
            requestFactory.createRequest(
                RequestType.GET_PLAN_STATUS, RequestBuilder.newBuilder().withArgs(Long.toString(arguments.getLong("extra_id")))
                                                           .build()));

        ticketPresenter.bindView(ticketView);

        emptyView.setBackgroundResource(android.R.color.transparent);
        emptyViewPresenter.bindView(emptyView);
        ivClose.setOnClickListener(new CloseClickListener(this));
        // This retry listener is replaced by an ErrorRetryListener once an ErrorEvent arrives.
        emptyViewPresenter.setRetryListener(new ReloadClickListener(this));

        // Sends the purchase or attend request; it reads emptyView's context for analytics, which
        // is why it runs after injection.
        loadPlanDetails(arguments);
        // Sharing is offered only to logged-in users, and onShared checks the session again when
        // the icon is tapped.
        ivShare.setVisibility(session.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onDestroyView() {
        eventBus.unregister(this);
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void configureToolbar() {
        toolbar.setState(1);
    }

    @Override
    public final void configureScreen() {
        screenMode.setMode(ScreenMode.FULL_SCREEN_MODE);
    }

    @Override
    public final void setArguments(Bundle args) {
        this.arguments = args;

        // When the flag under extra_invitation_id is true, the invitation is reported to analytics
        // and cleared from the stored invitation preferences.
        if (args.getBoolean("extra_invitation_id")) {
            analytics.trackInvitation(true);
            invitations.clearInvitation();
        }
    }

    final void loadPlanDetails(Bundle bundle) {
        // The plan must already be in the repository under extra_id; if getPlan returns null, the
        // price check below throws a NullPointerException.
        plan = (Plan) planRepository.getPlan(bundle.getLong("extra_id"));
        // Any non-zero price takes the paid path, and a price of zero sends an attend request
        // instead.
        if (plan.getPrice() != 0) {
            ticketNumber = bundle.getInt("extra_ticket_number");
            discount = bundle.getString("extra_discount");
            String city = bundle.getString("extra_cc_hash");

            PurchaseBody body;
            // The discount is sent as a two-decimal string in US format: "5" becomes "5.00" and a
            // missing discount becomes "0.00". A value that Double.valueOf cannot parse throws
            // NumberFormatException.
            String discountFormatter = discount == null ? String.format(Locale.US, "%.2f", 0d)
                                                        : String.format(Locale.US, "%.2f", Double.valueOf(discount));

            // If card details were put in the bundle, the body also carries the card number, month
            // and year; otherwise the shorter body without card fields is used.
            if (bundle.containsKey("extra_cc_number")) {
                body = new PurchaseBody(ticketNumber, bundle.getString("extra_cc_number"), bundle.getString("extra_cc_month"),
                                        bundle.getString("extra_cc_year"), city, discountFormatter, preferences.getUserId());
            } else {
                body = new PurchaseBody(ticketNumber, discountFormatter, city, preferences.getUserId());
            }

            analytics.trackPurchase(emptyView.getContext(), plan, ticketNumber);

            // The purchase is posted against the plan's id, with a purchase-specific error message
            // attached to the request.
            requestQueue.execute(
                requestFactory.createRequest(
                    RequestType.PURCHASE_TICKETS,
                    RequestBuilder.newBuilder().withArgs(plan.getId().toString()).withBody(body)
                                  .withErrorMessage(resources.getString(R.string.empty_view_details_purchase_ticket_error_text))
                                  .build()));
        } else {
            // Free plans default to one ticket when no count was passed.
            ticketNumber = bundle.containsKey("extra_ticket_number") ? bundle.getInt("extra_ticket_number") : 1;

            discount = String.format(Locale.US, "%.2f", 0d);
            // Analytics is given at least one ticket, while the attend body gets one fewer,
            // clamped at zero: 3 tickets send 2, and 0 or 1 send 0.
            analytics.trackAttend(emptyView.getContext(), plan, Math.max(ticketNumber, 1));

            // The second request argument is the string "true" for a public plan and "false" for a
            // private one.
            requestQueue.execute(requestFactory.createRequest(RequestType.ATTEND_PLAN, RequestBuilder.newBuilder()
                                                                                                     .withArgs(plan.getId().toString(),
                                                                                                               Boolean.toString(
                                                                                                                   !plan.isPrivate()))
                                                                                                     .withErrorMessage(resources.getString(
                                                                                                         R.string.empty_view_details_join_list_error_text)).withBody(new AttendBody(Math.max(ticketNumber - 1, 0))).build()));
        }
    }

    @Override
    public void onEventMainThread(CheckoutEvent event) {
        // Nothing happens for an unsuccessful checkout event.
        if (event.isSuccessful()) {
            tvInfo.setText(resources.getString(R.string.purchase_completed_additional_info, event.getAdditionalInfo()));
            // The info line is shown only when the event carries non-empty additional text, and it
            // is hidden when that text is null or empty.
            tvInfo.setVisibility(event.getAdditionalInfo() != null && !event.getAdditionalInfo().isEmpty()
                                 ? View.VISIBLE
                                 : View.GONE);
            // This local AnimatorSet is named animations and hides the field of the same name, so
            // the helper is reached through this.animations.
            AnimatorSet animations = new AnimatorSet();
            Animator fadeIn = this.animations.fadeInViews(emptyView, tvTitle, 120);

            View    view     = this.rlContainer;

            // The container pops in: it is scaled from 0.8 to full size on both axes over 480 ms
            // with an overshoot while its alpha goes to 1, and all of this plays together with the
            // fade-in of the empty view and title.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1f);
            scaleX.setDuration(480);
            scaleX.setInterpolator(new OvershootInterpolator());

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1f);
            scaleY.setDuration(480);
            scaleY.setInterpolator(new OvershootInterpolator());

            AnimatorSet set = new AnimatorSet();
            set.playTogether(this.animations.animateAlpha(view, 1f, 360), scaleX, scaleY);
            animations.playTogether(fadeIn, set);
            animations.start();

            // The rating prompt is considered only after a successful checkout, and is shown only
            // if ratingPrompt allows it.
            if (ratingPrompt.shouldPrompt()) {
                ratingPrompt.prompt(emptyView.getContext());
            }
        }
    }

    @Override
    public void onEventMainThread(PlanStatusEvent event) {
        // The plan from the event replaces the one loaded from the repository and supplies the
        // unit price used below.
        plan = event.getPlan();

        // Ticket summary shown for the completed purchase or attendance
        Ticket feverTicket = new Ticket();
        feverTicket.setPlan(plan);
        feverTicket.setQuantity(ticketNumber);
        // The total is the ticket count times the unit price, so 2 tickets at 15 give 30; the
        // stored discount string is parsed back into a number, or 0 when it is absent.
        feverTicket.setTotalPrice(ticketNumber * plan.getPrice());
        feverTicket.setDiscount(discount != null ? Double.valueOf(discount) : 0d);

        ticketPresenter.showTicket(feverTicket);
    }

    @Override
    public void onEventMainThread(ErrorEvent event) {
        // A new retry listener that carries this event replaces the reload listener set in
        // onViewCreated.
        emptyViewPresenter.setRetryListener(new ErrorRetryListener(this, event));

        // The message shown comes from the event and sits between a generic title and a go-back
        // text.
        emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_generic_title_text), event.getMessage(),
                                          resources.getString(R.string.empty_view_go_back_message_text));
        emptyViewPresenter.setVisible(true);
    }

    @OnClick (R.id.iv_share) public final void onShared() {
        // The session is checked again here because the icon's visibility was decided only once,
        // when the view was created.
        if (session.isLoggedIn()) {
            // Opens the MFS screen in RSVP mode, reusing this screen's arguments.
            navigator.openScreen(Screen.OPEN_MFS_FRAGMENT, MfsFragment.withMode(arguments, MfsMode.RSVP));
        }
    }
}
