/*
 * Runs the full-screen giveaway screen: a plan header with a countdown, the user's chances and a
 * join or invite action, plus snapping of that header while scrolling. setArguments supplies the
 * giveaway id, then onViewCreated binds views, wires the share delegate, header presenter and
 * timer, and requests plan status and chances. Their bus events may arrive in either order; both
 * results are cached in fields and the header is redrawn once enough is known. Joining sends an
 * attend request whose checkout or error event unpauses and refreshes the header, and pause and
 * resume toggle the bus registration and the countdown.
 */
package com.jalverex.fever.ui.controllers.giveaway;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsController;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.error.events.ErrorEvent;
import com.jalverex.fever.core.networking.responses.GiveawayChancesEvent;
import com.jalverex.fever.core.networking.responses.events.PlanStatusEvent;
import com.jalverex.fever.core.networking.responses.events.CheckoutEvent;
import com.jalverex.fever.core.networking.bodies.AttendBody;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.components.ScrollAwareScrollView;
import com.jalverex.fever.ui.controllers.base.ControllerLifecycle2;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.giveaway.GiveawayHeaderPresenter;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.ShareTarget;
import com.jalverex.fever.utils.TimeProvider;
import com.jalverex.fever.utils.timer.CountdownListener;
import com.jalverex.fever.utils.timer.CountdownTimer;

/**
 * Presents information about the current giveaway.
 * Joining and sharing can be done from here.
 */
public class GiveawayController
        implements ControllerLifecycle2, CountdownListener, GiveawayView, Handler.Callback {

    final BusController busController;
    final ToolbarController navigation;
    final ScreenModeController screenMode;
    final Resources resources;
    final DataExecutor dataExecutor;
    final RequestFactory requestFactory;
    final AnimationUtils appUtils;
    final CountdownTimer countdownTimer;
    final TimeProvider planNavigator;
    final ClickListener closeListener;
    final GiveawayShareController shareDelegate;
    final GiveawayHeaderPresenter headerPresenter;
    final FeverFragmentManager headerController;
    final AnalyticsController analytics;
    final ClickFilter preferences;

    /**
     * giveawayId and joinOnOpen come from setArguments; plan and chances stay null until the first
     * successful bus event carrying this giveaway id arrives.
     */
    long giveawayId;
    boolean joinOnOpen;
    Plan plan;
    GiveawayChancesEvent chances;

    /**
     * Bound by ButterKnife.inject in onViewCreated, so these are null before that call and after
     * the view injector's reset.
     */
    @InjectView(R.id.v_giveaway_header_container) View vGiveawayHeader;
    @InjectView(R.id.sv_viewport) ScrollAwareScrollView svMain;
    @InjectView(R.id.rl_content) View rlContent;
    @InjectView(R.id.iv_close) View ivClose;

    /**
     * The handler is created in onViewCreated and dropped in onDestroy; placeholderHeight and the
     * two scroll thresholds are derived from a dimension resource in onViewCreated.
     */
    Handler handler;
    int placeholderHeight;
    float headerScrollStart;
    float headerScrollEnd;

    View.OnClickListener inviteListener = new InviteClickListener(this);
    View.OnClickListener joinListener;

    public GiveawayController(BusController busController,
                              ToolbarController navigation,
                              ScreenModeController screenMode,
                              Resources resources,
                              DataExecutor dataExecutor,
                              RequestFactory requestFactory,
                              AnimationUtils appUtils,
                              CountdownTimer countdownTimer,
                              TimeProvider planNavigator,
                              ClickListener closeListener,
                              GiveawayShareController shareDelegate,
                              GiveawayHeaderPresenter headerPresenter,
                              FeverFragmentManager headerController,
                              AnalyticsController analytics,
                              ClickFilter preferences) {

        this.busController = busController;
        this.navigation = navigation;
        this.screenMode = screenMode;
        this.resources = resources;
        this.dataExecutor = dataExecutor;
        this.requestFactory = requestFactory;
        this.appUtils = appUtils;
        this.countdownTimer = countdownTimer;
        this.planNavigator = planNavigator;
        this.closeListener = closeListener;
        this.shareDelegate = shareDelegate;
        this.headerPresenter = headerPresenter;
        this.headerController = headerController;
        this.analytics = analytics;
        this.preferences = preferences;

        // Created here rather than at its declaration because field initializers run before this
        // constructor body, when preferences would still be null.
        joinListener = new JoinClickListener(this, preferences);
    }

    /**
     * Must run after setArguments, since both data requests at the end use giveawayId, which is 0
     * until set.
     */
    @Override public final void onViewCreated(View mainView) {

        // register to the bus
        busController.register(this);

        // init the handler
        handler = new Handler(Looper.getMainLooper(), this);

        // set navigation
        setupNavigation();

        // set the screen mode
        setupScreenMode();

        //------------------------------------------------------------------------------------------
        // variables initialization
        //------------------------------------------------------------------------------------------

        ButterKnife.inject(this, mainView);

        // The injected views are only usable from here on, after ButterKnife.inject has filled
        // them.
        svMain.setSmoothScrollingEnabled(true);

        // header height
        placeholderHeight = resources.getDimensionPixelSize(R.dimen.plan_detail_placeholder_height);

        // scroll factor
        headerScrollStart = placeholderHeight * 0.4f;
        // With a placeholder height of 500 px, headerScrollStart is 200 and headerScrollEnd is
        // 300; handleMessage uses half of headerScrollStart as its snap threshold.
        headerScrollEnd = placeholderHeight * 0.6f;

        // scroll container
        svMain.setScrollListener(new AttendeesTagClickListener(this));

        //------------------------------------------------------------------------------------------
        // views initialization
        //------------------------------------------------------------------------------------------

        // close button
        ivClose.setOnClickListener(closeListener);

        // plan share delegate
        shareDelegate.onViewCreated(mainView);
        // Sharing starts disabled; enableSharing and disableSharing later keep the header
        // presenter and the delegate in step.
        shareDelegate.setShareEnabled(false);
        shareDelegate.setCallback(this);

        // plan header presenter
        headerPresenter.bind(mainView);

        // register for countdown calls
        countdownTimer.setListener(this);

        //------------------------------------------------------------------------------------------
        // data requests
        //------------------------------------------------------------------------------------------

        // load the plan
        dataExecutor.execute(requestFactory.create(RequestType.GET_PLAN_STATUS, RequestBuilder.newBuilder()
                .withPathParams(new String[]{Long.toString(giveawayId)}).build()));

        // The two requests are independent and their events may come back in either order, which
        // is why refreshContent needs a plan and only shows the invite card once chances is set.
        dataExecutor.execute(requestFactory.create(RequestType.GET_GIVEAWAY_CHANCES, RequestBuilder.newBuilder()
                .withPathParams(new String[]{Long.toString(giveawayId)}).build()));
    }

    private void setupNavigation() {
        navigation.setMode(1);
    }

    private void setupScreenMode() {
        screenMode.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
    }

    @Override
    public final void setArguments(Bundle arguments) {
        // The id defaults to 0 when the bundle has no extra_id; joinOnOpen makes the first loaded
        // plan be joined automatically if the user is not yet involved.
        this.giveawayId = arguments.getLong("extra_id");
        this.joinOnOpen = arguments.getBoolean("extra_join_giveaway", false);
        shareDelegate.setArguments(arguments);
    }

    /**
     * Besides unregistering and stopping the timer, releases the share delegate and clears this
     * controller's reference to the handler.
     */
    @Override
    public final void onDestroy() {
        busController.unregister(this);
        countdownTimer.stop();
        shareDelegate.onDestroy();
        handler = null;
    }

    /**
     * While paused the controller receives no bus events and the countdown does not tick; onResume
     * undoes both.
     */
    @Override
    public final void onPause() {
        busController.unregister(this);
        countdownTimer.stop();
    }

    /**
     * Reapplies the navigation mode and full-screen mode each time the screen comes back, then
     * restarts the countdown.
     */
    @Override
    public final void onResume() {
        busController.register(this);

        // restore the navigation and screen mode
        setupNavigation();
        setupScreenMode();

        countdownTimer.start();
    }

    /**
     * Ignores failed responses and those for other plans. The viewed event is tracked only the
     * first time, while plan is still null, and each later status for this id replaces the cached
     * plan and redraws.
     */
    public void onEventMainThread(PlanStatusEvent event) {

        if (event.isSuccessful() && event.getPlan()
                .getId()
                .longValue() == giveawayId) {

            if (this.plan == null) {
                analytics.trackGiveawayViewed(event.getPlan());
            }

            this.plan = event.getPlan();
            refreshContent();
        }
    }

    /**
     * The caller must have set plan. An uninvolved user gets the join card with 0 chances; an
     * involved user gets the invite card with their chances only after the chances event has
     * arrived, so until then nothing is redrawn.
     */
    private void refreshContent() {

        // the plan is loaded
        if (!plan.isUserInvolved()) { // user has never been involved on this plan
            showPlanCard(plan, 0, R.string.giveaway_join_list, joinListener);

            if (joinOnOpen) {
                // Cleared before joining so the redraws caused by later status events do not join
                // a second time.
                joinOnOpen = false;
                joinPlan();
            }

        } else {
            if (chances != null) {
                showPlanCard(plan, chances.getChances(), R.string.giveaway_invite_friends, inviteListener);
            }
        }
    }

    /**
     * Fills the header with the plan and count, sets its action label and listener, shows it, and
     * restarts the countdown from the plan's remaining time.
     */
    private void showPlanCard(Plan plan, int chances, int actionTextRes, View.OnClickListener actionOnClick) {

        headerPresenter.setPlan(plan, chances);
        headerPresenter.setCallToAction(resources.getString(actionTextRes), actionOnClick);

        headerPresenter.showHeader();

        // Converts seconds to milliseconds, e.g. 90 s becomes 90000 ms; the long literal makes the
        // product long, so an int seconds value cannot overflow it.
        countdownTimer.setRemainingTime(plan.getRemainingSeconds() * 1000L);
        countdownTimer.start();
    }

    /**
     * Needs plan loaded, which its caller refreshContent guarantees. Pausing the header's load
     * more here is undone by the CheckoutEvent or ErrorEvent handler, and the error text travels
     * with the request for the failure case.
     */
    final void joinPlan() {
        analytics.trackJoin(rlContent.getContext(), plan, 1);

        headerPresenter.setLoadMorePaused(true);

        dataExecutor.execute(requestFactory.create(RequestType.ATTEND_PLAN, RequestBuilder.newBuilder()
                .withArguments(plan.getId()
                        .toString(), Boolean.toString(true))
                .withErrorMessage(resources.getString(R.string.giveaway_join_list_error_text))
                .withBody(new AttendBody(0))
                .build()));
    }

    /**
     * Reacts only to a successful checkout for this giveaway id. It redraws at once from the
     * cached plan, which still predates the join, and requests a fresh status whose
     * PlanStatusEvent redraws again through refreshContent.
     */
    public void onEventMainThread(CheckoutEvent event) {

        if (event.isSuccessful() && event.getData()
                .getPlanId() == giveawayId) {
            headerPresenter.setLoadMorePaused(false);

            // reload the plan so the stored copy reflects the join
            dataExecutor.execute(requestFactory.create(RequestType.GET_PLAN_STATUS, RequestBuilder.newBuilder()
                    .withPathParams(new String[]{Long.toString(giveawayId)}).build()));

            if (!plan.isUserInvolved()) {
                showPlanCard(plan, 0, R.string.giveaway_join_list, joinListener);

            } else {
                if (chances != null) {
                    showPlanCard(plan, chances.getChances(), R.string.giveaway_invite_friends, inviteListener);
                } else {
                    // Without a chances event yet, the invite card shows a count of 1.
                    showPlanCard(plan, 1, R.string.giveaway_invite_friends, inviteListener);
                }
            }

            // The share delegate gets the share data returned with the checkout.
            shareDelegate.updateShareInfo(event.getData()
                    .getShareInfo());
        }
    }

    /**
     * Handles any ErrorEvent on the bus, not only those from this screen's requests: the header's
     * load more is resumed and the event's message is shown as a short toast.
     */
    public void onEventMainThread(ErrorEvent event) {
        headerPresenter.setLoadMorePaused(false);

        Toast.makeText(vGiveawayHeader.getContext(), event.getMessage(), Toast.LENGTH_SHORT)
                .show();
    }

    public void onEventMainThread(GiveawayChancesEvent event) {
        if (event.isSuccessful() && event.getGiveawayId() == giveawayId) {
            this.chances = event;

            if (plan != null) {
                refreshContent();
            }
        }
    }

    /**
     * Acts on message code 4660 only; other codes return false, so they count as unhandled. The
     * threshold is half of headerScrollStart, capped at half the scrollable slack when content is
     * taller than the viewport: with headerScrollStart 200, content 1000 and viewport 800, slack
     * is 200 and bound is min(100, 100) = 100; with slack 60 bound is 30; with negative slack
     * bound stays 100.
     */
    @Override
    public boolean handleMessage(Message message) {
        boolean result = false;
        if (message.what == 4660) {

            int slack = rlContent.getHeight() - svMain.getHeight();
            int bound;
            if (slack >= 0) {
                bound = (int) Math.min(headerScrollStart / 2, slack / 2);
            } else {
                bound = (int) (headerScrollStart / 2);
            }

            // Only while the placeholder is still partly on screen: below the bound the view
            // scrolls back to the top, and at or past it a negative velocity snaps to
            // placeholderHeight while any other velocity goes back to 0.
            if (
                    svMain.getScrollY() < placeholderHeight) { // only bother if the place holder is on the screen

                if (svMain.getScrollY() < bound) {
                    svMain.smoothScrollTo(0, 0);
                } else if (svMain.getScrollY() >= bound) {
                    svMain.smoothScrollTo(0, svMain.computeVelocity() < 0 ? placeholderHeight : 0);
                }
            }
            // Returned for 4660 even when no scroll happens, marking the message as handled.
            return true;

        }
        return result;
    }

    @Override
    public final void onCountdownTick(int days, int hours, int minutes, int seconds) {
        // Each timer tick reaches the header as separate day, hour, minute and second fields.
        headerPresenter.updateCountdown(days, hours, minutes, seconds);
    }

    @Override
    public final void enableSharing() {
        // Keeps the header presenter and the share delegate in the same sharing state;
        // disableSharing mirrors this.
        headerPresenter.setSharingEnabled(true);
        shareDelegate.setShareEnabled(true);
    }

    @Override
    public final void disableSharing() {
        headerPresenter.setSharingEnabled(false);
        shareDelegate.setShareEnabled(false);
    }

    @Override
    public final void onBackgroundColorChanged(int backgroundColor) {
        shareDelegate.setBackgroundColor(backgroundColor);
    }

    @Override
    public final void onShareTargetSelected(ShareTarget target) {
        // Records the chosen share target against the cached plan.
        analytics.trackShare(plan, target);
    }
}
