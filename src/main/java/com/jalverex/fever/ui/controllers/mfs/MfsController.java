/*
 * Controls a screen for picking phone contacts and groups and inviting them, with behaviour that
 * varies by MfsMode. readArguments must run before bindView, which binds the views, shows the
 * standard toolbar, tracks the screen and requests phone contacts. Results arrive as event-bus
 * events. Selected phone contacts are sent on as an agenda, loaded contacts fill the list, and
 * toggle events update selectedCount, which drives the send button. The send button posts an
 * invite request, and a successful InvitationSentEvent moves to the next step. Search queries go
 * through a main-looper Handler to filter the list.
 */
package com.jalverex.fever.ui.controllers.mfs;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsSource;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.device.contacts.SelectedContactsEvent;
import com.jalverex.fever.core.device.errors.EmptySearchEvent;
import com.jalverex.fever.core.networking.bodies.AgendaBody;
import com.jalverex.fever.core.networking.bodies.InviteUsersBody;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.requests.events.NetworkErrorEvent;
import com.jalverex.fever.core.networking.requests.events.SearchQueryEvent;
import com.jalverex.fever.core.networking.responses.events.ContactsEvent;
import com.jalverex.fever.core.networking.responses.events.InvitationSentEvent;
import com.jalverex.fever.core.networking.responses.events.ReservationEvent;
import com.jalverex.fever.datamodel.user.ContactItem;
import com.jalverex.fever.datamodel.user.Rewards;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.base.MfsControllerInterface;
import com.jalverex.fever.ui.controllers.base.ScreenModeController;
import com.jalverex.fever.ui.controllers.base.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.events.ContactToggledEvent;
import com.jalverex.fever.ui.events.GroupToggledEvent;
import com.jalverex.fever.ui.events.NextStepEvent;
import com.jalverex.fever.ui.fragments.MfsMode;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.presenters.interfaces.SearchActionBarView;
import com.jalverex.fever.ui.presenters.mfs.MfsListPresenter;
import com.jalverex.fever.ui.tracking.mfs.MfsTracker;
import com.jalverex.fever.utils.AppUtils;
import com.jalverex.fever.utils.ClickFilter;

import java.util.Collection;

/**
 * MFS fragment controller
 */
public class MfsController implements Handler.Callback, MfsControllerInterface {

    // ============================================================================================
    // Fields
    // ============================================================================================

    final DataExecutor requestQueue;
    final RequestFactory requestFactory;
    final BusController eventBus;
    final EmptyViewPresenter emptyViewPresenter;
    final MfsListPresenter mfsListPresenter;
    final ToolbarController toolbarController;
    final ScreenModeController screenModeController;
    final CenteredActionBarPresenterInterface actionBarPresenter;
    final ClickListener backListener;
    final FeverFragmentManager navigator;
    final SessionPreferencesInterface appPreferences;
    final Resources resources;
    final SearchActionBarView searchBar;
    final ClickFilter clickDebouncer;
    final AnalyticsTracker analytics;
    final UserPreferences userPreferences;
    final AppUtils dateFormatter;
    final MfsTracker mfsTracker;

    /**
     * Created together with the instance, so each listener refers back to this controller from the
     * start.
     */
    View.OnClickListener searchClickListener = new SearchClickListener(this);
    View.OnClickListener emptyViewClickListener = new EmptyViewClickListener(this);
    View.OnClickListener actionBarSearchListener = new SearchButtonListener(this);

    /**
     * Read from the arguments; for modes other than onboarding and calendar, it follows the mode
     * ordinal in the invite request.
     */
    long extraId;
    MfsMode mode;

    Bundle arguments;

    /**
     * Set only by enterFullScreen and reported by isInvitationSent.
     */
    boolean invitationSent = false;

    @InjectView(R.id.v_empty_view)
    View emptyView;

    @InjectView(R.id.bt_send)
    Button btSend;

    /**
     * Running count of selected contacts, raised and lowered by the toggle events;
     * updateSendButton reads it.
     */
    int selectedCount = 0;

    // ============================================================================================
    // Lifecycle
    // ============================================================================================

    public MfsController(DataExecutor requestQueue, RequestFactory requestFactory,
                         BusController eventBus, EmptyViewPresenter emptyViewPresenter,
                         MfsListPresenter mfsListPresenter, ToolbarController toolbarController, ScreenModeController screenModeController,
                         CenteredActionBarPresenterInterface actionBarPresenter, ClickListener backListener,
                         FeverFragmentManager navigator, SessionPreferencesInterface appPreferences,
                         Resources resources, SearchActionBarView searchBar,
                         ClickFilter clickDebouncer, AnalyticsTracker analytics,
                         UserPreferences userPreferences, AppUtils dateFormatter,
                         MfsTracker mfsTracker) {
        this.requestQueue = requestQueue;
        this.requestFactory = requestFactory;
        this.eventBus = eventBus;
        this.emptyViewPresenter = emptyViewPresenter;
        this.mfsListPresenter = mfsListPresenter;
        this.toolbarController = toolbarController;
        this.screenModeController = screenModeController;
        this.actionBarPresenter = actionBarPresenter;
        this.backListener = backListener;
        this.navigator = navigator;
        this.appPreferences = appPreferences;
        this.resources = resources;
        this.searchBar = searchBar;
        this.clickDebouncer = clickDebouncer;
        this.analytics = analytics;
        this.userPreferences = userPreferences;
        this.dateFormatter = dateFormatter;
        this.mfsTracker = mfsTracker;
    }

    @Override
    public final void bindView(View rootView) {
        // Locks the menu drawer closed while this screen is bound.
        toolbarController.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Created here, so a SearchQueryEvent delivered before bindView has no handler to post to;
        // its messages run on the main thread through handleMessage.
        handler = new Handler(Looper.getMainLooper(), this);

        // Initialize and register views
        ButterKnife.inject(this, rootView);
        // The empty view's button gets emptyViewClickListener only here.
        emptyViewPresenter.bindView(emptyView);
        emptyViewPresenter.setButtonClickListener(emptyViewClickListener);

        showStandardToolbar();

        mfsListPresenter.bindView(rootView);

        // mode must already be set by readArguments: switching on a null enum in toAnalyticsSource
        // throws NullPointerException.
        analytics.trackScreenOpened(toAnalyticsSource(mode));

        // Sets the button for the starting selectedCount of 0, before any toggle events arrive.
        updateSendButton();
        requestPhoneContacts();
    }

    private void updateSendButton() {
        // Enabled with at least one selection, or always in onboarding, where an empty selection
        // means skip. For example, onboarding with 0 selected gives an enabled Skip button,
        // calendar with 0 selected is disabled, and any mode with 2 selected is enabled with the
        // normal label.
        btSend.setEnabled(selectedCount != 0 || MfsMode.ONBOARDING.equals(this.mode));
        btSend.setText((selectedCount == 0 && MfsMode.ONBOARDING.equals(this.mode)) ?
                R.string.button_mfs_skip_text :
                R.string.button_mfs_text
        );
    }

    @Override
    public final void onViewDestroyed() {
        // Tracks the close with the same mode mapping used when the screen opened.
        analytics.trackScreenClosed(toAnalyticsSource(mode));
        mfsTracker.release();
    }

    /**
     * Maps a screen mode to the analytics source used for open, close, toggle and invite tracking.
     */
    private static AnalyticsSource toAnalyticsSource(MfsMode mfsMode) {
        switch (mfsMode) {
            case RSVP:
                return AnalyticsSource.RSVP_COMPLETED;
            case ONBOARDING:
                return AnalyticsSource.ONBOARDING;
            case CALENDAR:
                return AnalyticsSource.CALENDAR_CARD;
            case GIVEAWAY:
                return AnalyticsSource.GIVEAWAYS;
            // Any other mode is reported as a calendar card, the same as CALENDAR.
            default:
                return AnalyticsSource.CALENDAR_CARD;
        }
    }

    // ============================================================================================
    // Public methods
    // ============================================================================================

    @Override
    public final void showStandardToolbar() {
        // searchMode is cleared first so that isSearchMode and onInvitationSent see the standard
        // state.
        searchMode = false;
        // The two toolbar states take turns over the view that setScreenMode returns: standard
        // mode binds the centred action bar to it, and search mode binds the search bar.
        actionBarPresenter.bindView(screenModeController.setScreenMode(ScreenMode.STANDALONE_MODE));
        actionBarPresenter.setBackListener(backListener);
        actionBarPresenter.setTitle(resources.getString(R.string.mfs_title));

        searchBar.hide();

        emptyViewPresenter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showSearchToolbar() {
        searchMode = true;
        searchBar.bindView(screenModeController.setScreenMode(ScreenMode.SEARCH_MODE));
        // The close button and query listener are attached again each time search opens.
        searchBar.show();
        searchBar.setOnCloseClickListener(searchClickListener);
        searchBar.setQueryListener(new AttendeeClickListener(this));

        emptyViewPresenter.setVisibility(View.INVISIBLE);
        // While searching, the empty view is hidden and its button has no listener.
        emptyViewPresenter.setButtonClickListener((View.OnClickListener) null);
    }

    @Override
    public final void readArguments(Bundle bundle) {
        arguments = bundle;
        // The mode is stored as an ordinal int; Bundle.getInt returns 0 when the key is absent,
        // which selects the first MfsMode, and extra_id likewise defaults to 0.
        mode = MfsMode.values()[arguments.getInt("extra_mode")];
        extraId = bundle.getLong("extra_id");
    }

    @Override
    public final boolean isSearchMode() {
        return searchMode;
    }

    @Override
    public final void registerEventBus() {
        eventBus.register(this);

        // Every registration also requests the wallet, passing the current user id as the single
        // string param.
        requestQueue.execute(requestFactory.create(RequestType.GET_WALLET,
                RequestBuilder.newBuilder()
                        .setParams(new String[]{Long.toString(userPreferences.getUserId())})
                        .build()
        ));
    }

    @Override
    public final void unregisterEventBus() {
        eventBus.unregister(this);
    }

    // ============================================================================================
    // Private methods
    // ============================================================================================

    /**
     * Requests the contacts stored on the phone
     */
    final void requestPhoneContacts() {
        requestQueue.execute(requestFactory.create(RequestType.GET_PHONE_CONTACTS));
    }

    // ============================================================================================
    // Events
    // ============================================================================================

    private boolean isOnboardingOrCalendar() {
        // Onboarding and calendar share request shapes: both send true to SEND_AGENDA and leave
        // extraId out of INVITE_USERS.
        return MfsMode.ONBOARDING.equals(mode) || MfsMode.CALENDAR.equals(mode);
    }

    @Override
    public void onEventMainThread(final SelectedContactsEvent event) {
        if (event.isSuccessful()) {
            // A non-empty list goes out as an agenda body with the onboarding-or-calendar flag; an
            // empty one shows a no-contacts empty state instead.
            if (!event.getContacts().isEmpty()) {
                Collection<ContactItem> contacts = event.getContacts();
                requestQueue.execute(requestFactory.create(RequestType.SEND_AGENDA,
                        RequestBuilder.newBuilder()
                                .setParams(new String[]{Boolean.toString(isOnboardingOrCalendar())})
                                .setBody(new AgendaBody(contacts))
                                .build()
                ));
            } else {
                emptyViewPresenter.setVisible(true);
                emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_no_search_results_title_text),
                        resources.getString(R.string.mfs_no_contacts),
                        resources.getString(R.string.empty_view_generic_button_text));
            }
        }
    }

    @Override
    public void onEventMainThread(final EmptySearchEvent event) {
        // An empty search and a network error show the same nothing-to-do state.
        emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_no_search_results_title_text),
                                          resources.getString(R.string.empty_view_nothing_to_do_here_title_text),
                                          resources.getString(R.string.empty_view_nothing_to_do_here_message_text));
        emptyViewPresenter.setVisible(true);
    }

    @Override
    public void onEventMainThread(final ContactsEvent event) {
        if (event.isSuccessful()) {
            // The search action appears only once contacts have loaded.
            showSearchButton();
            // Users, groups and contacts from the response fill the list together.
            mfsListPresenter.setContacts(event.getUsers(), event.getGroups(), event.getContacts());
        }
    }

    @Override
    public final void showSearchButton() {
        actionBarPresenter.setActionIcon(R.drawable.action_bar_search_action);
        actionBarPresenter.setActionListener(actionBarSearchListener);
    }

    public void onEventMainThread(final ContactToggledEvent event) {
        analytics.trackContactToggled(toAnalyticsSource(mode), event.isSelected());
        // Each toggle moves the count by one, so selecting three contacts and clearing one leaves
        // 2, which keeps the button enabled.
        selectedCount += (event.isSelected()) ? 1 : -1;
        updateSendButton();
    }

    @Override
    public void onEventMainThread(final NetworkErrorEvent event) {
        emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_no_search_results_title_text),
                                          resources.getString(R.string.empty_view_nothing_to_do_here_title_text),
                                          resources.getString(R.string.empty_view_nothing_to_do_here_message_text));
        emptyViewPresenter.setVisible(true);
    }

    @Override
    public void onEventMainThread(final GroupToggledEvent event) {
        // Adds whatever count selectGroup returns for the group change, then refreshes the button
        // as a single toggle does.
        selectedCount += mfsListPresenter.selectGroup(event.getGroup(), event.isSelected());
        updateSendButton();
    }

    @Override
    public void onEventMainThread(final InvitationSentEvent event) {
        // A failed invitation leaves the screen as it is.
        if (event.isSuccessful()) {
            openNextStep();
        }
    }

    /**
     * Onboarding goes straight to the hashtags screen. RSVP first enters full screen, which marks
     * the invitation sent, and then, like every other mode, posts a NextStepEvent on the bus.
     */
    private void openNextStep()  {
        if (MfsMode.ONBOARDING.equals(mode)) {
            navigator.openScreen(Screen.OPEN_ONBOARDING_HASHTAGS_FRAGMENT, Bundle.EMPTY);
        } else {
            if (MfsMode.RSVP.equals(mode)) {
                enterFullScreen();
            }
            eventBus.post(new NextStepEvent());
        }
    }

    public void onEventMainThread(SearchQueryEvent event) {
        // Filtering is deferred to the main-looper handler, using the message code that
        // handleMessage matches.
        handler.sendEmptyMessage(4097);
    }

    @OnClick(R.id.bt_send)
    public final void onInvitationSent(final View view) {
        // Ignored unless the click filter allows another click for this button id.
        if (clickDebouncer.isClickAllowed(view.getId())) {
            Collection<ContactItem> selectedContacts = mfsListPresenter.getSelectedContacts();

            if (!selectedContacts.isEmpty()) {
                // Leaves search mode before sending, so the standard toolbar is restored.
                if (searchMode) {
                    showStandardToolbar();
                }
                analytics.trackInvitationsSent(toAnalyticsSource(mode), selectedContacts.size());
                // The params are the mode ordinal alone for onboarding and calendar, and otherwise
                // the ordinal followed by extraId; in RSVP with extraId 42, that is the RSVP
                // ordinal and "42".
                requestQueue.execute(requestFactory.create(RequestType.INVITE_USERS,
                        RequestBuilder.newBuilder()
                                .setParams(isOnboardingOrCalendar() ?
                                        new String[]{ Integer.toString(mode.ordinal()) } :
                                        new String[]{ Integer.toString(mode.ordinal()), Long.toString(extraId) })
                                .setBody(new InviteUsersBody(selectedContacts))
                                .build()
                ));
            } else if (MfsMode.ONBOARDING.equals(mode)) {
                // With nothing selected, only onboarding moves on, skipping to the hashtags
                // screen; other modes do nothing.
                navigator.openScreen(Screen.OPEN_ONBOARDING_HASHTAGS_FRAGMENT, Bundle.EMPTY);
            }
        }
    }


    // ============================================================================================
    // Handler.Callback implementation
    // ============================================================================================

    @Override
    public boolean handleMessage(final Message message) {
        boolean handled = true;

        switch (message.what) {
            // Filters the list with the current search query
            case 4097:
                // Shows the no-results state first, then filters the list by the search bar's
                // current query.
                emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_no_search_results_title_text),
                                                  resources.getString(R.string.empty_view_no_search_results_message_text),
                                                  resources.getString(R.string.empty_view_nothing_to_do_here_message_text));
                emptyViewPresenter.setVisible(true);
                mfsListPresenter.filterContacts(searchBar.getQuery());
                break;
            default:
                // Any other message code is reported as unhandled.
                handled = false;
                break;
        }

        return handled;
    }

    @Override
    public final MfsMode getMode() {
        return mode;
    }

    @Override
    public final void enterFullScreen() {
        // Only RSVP and onboarding switch to full screen, but invitationSent is set for every
        // mode.
        if (MfsMode.RSVP.equals(mode)) {
            screenModeController.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
        } else if (MfsMode.ONBOARDING.equals(mode)) {
            screenModeController.setScreenMode(ScreenMode.FULL_SCREEN_MODE);
        }
        invitationSent = true;
    }

    @Override
    public final boolean isInvitationSent() {
        return invitationSent;
    }

    /**
     * searchMode starts false and is set only by the two toolbar methods.
     */
    boolean searchMode;
    Handler handler;

    @Override
    public void onEventMainThread(final ReservationEvent event) {
        // An unsuccessful reservation event leaves the header text unchanged.
        if (event.isSuccessful()) {
            Rewards reservation = event.getRewards();

            // RSVP mode uses the RSVP explanation string and other modes use the general one, each
            // formatted with a duration built from the reward's days, hours and minutes, with 0 as
            // the last argument.
            mfsListPresenter.setHeaderText(resources.getString(
                    MfsMode.RSVP.equals(mode) ? R.string.mfs_header_explanation_rsvp : R.string.mfs_header_explanation,
                    dateFormatter.formatDuration(reservation.getDays(), reservation.getHours(), reservation.getMinutes(), 0))
            );
        }
    }
}
