/*
 * Runs an onboarding screen that lists registered users, lets the user follow them, and enables a
 * next button once at least one is selected. onViewCreated registers on the event bus, injects
 * views and shows a generic empty state. onRefresh asks the request queue for the list, and the
 * bus then delivers load, follow, unfollow and error events to the onEventMainThread handlers.
 * items backs the adapter, while selectedFriends mirrors which listed users report isSelected;
 * updateNextButton derives the button text and enabled state from that map's size.
 */
package com.jalverex.fever.ui.controllers.onboarding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsEvent;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.analytics.TalvivelController;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.FriendsPreferencesInterface;
import com.jalverex.fever.core.common.preferences.PreferenceKey;
import com.jalverex.fever.core.common.preferences.SessionPreferencesInterface;
import com.jalverex.fever.core.events.UnfollowEvent;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.errors.events.FollowErrorEvent;
import com.jalverex.fever.core.networking.errors.events.FriendsErrorEvent;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.responses.events.FollowStatesEvent;
import com.jalverex.fever.core.networking.responses.events.FriendsLoadedEvent;
import com.jalverex.fever.datamodel.plans.Invitation;
import com.jalverex.fever.datamodel.social.FeedRequestFactory;
import com.jalverex.fever.datamodel.social.FriendItem;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.common.Controller;
import com.jalverex.fever.ui.controllers.common.LoginHelper;
import com.jalverex.fever.ui.controllers.common.ScreenModeController;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FeverBaseFragment;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.PlanDetailFragment;
import com.jalverex.fever.ui.listeners.ClickListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.FontProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RegisteredFriendsController implements Controller, FragmentCallbacks {

    final FriendsPreferencesInterface preferences;
    final BusController eventBus;
    final Resources resources;
    final FontProvider typefaceProvider;
    final EmptyViewPresenter emptyViewPresenter;
    final DataExecutor requestQueue;
    final RequestFactory requestDelegate;
    final CenteredActionBarPresenterInterface toolbarPresenter;
    final ScreenModeController toolbarFactory;
    final ClickFilter clickGuard;
    final SessionPreferencesInterface userPreferences;
    final FeverFragmentManager navigator;
    final ToolbarController pageController;
    final ClickListener scrollListener;
    final TalvivelController planTypeProvider;

    /**
     * List rows for the adapter; the shown code adds only FriendItem objects, which setFollowState
     * relies on when it casts.
     */
    final List<com.f.a.d.c_2> items;
    /**
     * Keyed by FeedRequestFactory.getId; its size is what updateNextButton turns into the button
     * state.
     */
    final Map<Long, FeedRequestFactory> selectedFriends;
    final com.f.a.a.a_2 adapter;
    final LoginHelper loginHelper;
    final AnalyticsTracker analytics;
    boolean visible;
    /**
     * Held weakly so the controller does not keep the context alive; it is null after
     * onDestroyView.
     */
    WeakReference<Context> contextRef;
    /**
     * Blocks overlapping friend requests; only the FriendsLoadedEvent handler clears it, whether
     * or not the load succeeded.
     */
    boolean requestPending;
    /**
     * Read from preferences in onViewCreated; it chooses between friends and popular wording for
     * the title and list header.
     */
    boolean friendsEnabled;
    @InjectView(R.id.lv_trendsetters)
    ListView lvRegisteredFriends;
    @InjectView(R.id.bt_primary_action)
    Button btNext;
    /**
     * Inflated only when friendsEnabled is false.
     */
    TextView popularHeader;

    /**
     * Stores collaborators and builds the adapter over the items list, so later edits to items
     * appear after notifyDataSetChanged; each construction also tracks ONBOARDING_FOLLOW_PEOPLE.
     */
    public RegisteredFriendsController(final Resources resources,
                                       final FriendsPreferencesInterface preferences,
                                       final BusController eventBus,
                                       final FontProvider typefaceProvider,
                                       final EmptyViewPresenter emptyViewPresenter,
                                       final com.f.a.b.a_2 feedRendererFactory,
                                       final AnalyticsTracker analytics,
                                       final LoginHelper loginHelper,
                                       final DataExecutor requestQueue,
                                       final RequestFactory requestDelegate,
                                       final CenteredActionBarPresenterInterface toolbarPresenter,
                                       final ScreenModeController toolbarFactory,
                                       final ClickFilter clickGuard,
                                       final SessionPreferencesInterface userPreferences,
                                       final FeverFragmentManager navigator,
                                       final ToolbarController pageController,
                                       final ClickListener scrollListener,
                                       final TalvivelController planTypeProvider) {
        this.preferences = preferences;
        this.eventBus = eventBus;
        this.resources = resources;
        this.typefaceProvider = typefaceProvider;
        this.emptyViewPresenter = emptyViewPresenter;
        this.requestQueue = requestQueue;
        this.requestDelegate = requestDelegate;
        this.toolbarPresenter = toolbarPresenter;
        this.toolbarFactory = toolbarFactory;
        this.clickGuard = clickGuard;
        this.userPreferences = userPreferences;
        this.navigator = navigator;
        this.pageController = pageController;
        this.scrollListener = scrollListener;
        this.planTypeProvider = planTypeProvider;
        items = new ArrayList<>();
        selectedFriends = new HashMap<>();
        adapter = new com.f.a.a.a_2(new com.f.a.c.a_2(items), feedRendererFactory, eventBus, FeedItemRenderer.DEFAULT);
        this.loginHelper = loginHelper;
        this.analytics = analytics;

        analytics.track(AnalyticsEvent.ONBOARDING_FOLLOW_PEOPLE);
    }

    /**
     * Order matters here: friendsEnabled is read before setupActionBar picks the title, and
     * ButterKnife.inject must run before lvRegisteredFriends or btNext are used below.
     */
    @Override
    public final void onViewCreated(final Context context, final View rootView) {
        eventBus.register(this);
        friendsEnabled = preferences.isFriendsEnabled();
        visible = true;
        contextRef = new WeakReference<>(context);
        setupToolbar();
        setupActionBar();
        ButterKnife.inject(this, rootView);

        if (!friendsEnabled) {
            // Inflated with the list as parent but not attached, so the list's layout params apply
            // and addHeaderView does the attaching.
            popularHeader = (TextView) LayoutInflater.from(rootView.getContext()).inflate(R.layout.listheader_onboarding_text, lvRegisteredFriends, false);
            popularHeader.setText(resources.getString(R.string.login_choose_registered_people_header_popular_text));
            lvRegisteredFriends.addHeaderView(popularHeader);
        }

        btNext.setTypeface(typefaceProvider.getTypeface());
        View emptyView = ButterKnife.findById(rootView, R.id.v_empty_view);

        emptyViewPresenter.bindViews(emptyView);
        // This generic text stays until a successful empty FriendsLoadedEvent swaps in the
        // no-people text.
        emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_generic_title_text),
                resources.getString(R.string.empty_view_generic_message_text),
                resources.getString(R.string.empty_view_generic_button_text));

        // ListView shows emptyView while it has no adapter or an empty one, which holds until the
        // first refreshAdapter call.
        lvRegisteredFriends.setEmptyView(emptyView);

        // selectedFriends is still empty here, so this shows the index-0 text and disables the
        // button.
        updateNextButton();
        addScrollListener();

        emptyViewPresenter.setRetryListener(
                new FeedHeaderClickListener(this));
    }

    @Override
    public final void onDestroyView() {
        // Later handlers call contextRef.get() without a null check, so the controller leaves the
        // bus before contextRef is cleared and no events arrive after this point.
        eventBus.unregister(this);
        contextRef = null;
    }

    /**
     * Repeats the toolbar setup from onViewCreated but neither re-registers on the bus nor
     * reinjects views.
     */
    @Override
    public final void onResume() {
        visible = true;
        setupToolbar();
        setupActionBar();
        addScrollListener();
    }

    @Override
    public final void onPause() {
        visible = false;
    }

    @Override
    public final void onRefresh() {
        requestRegisteredFriends();
    }

    /**
     * At most one GET_REGISTERED_FRIENDS request is in flight; repeated calls are ignored until
     * the FriendsLoadedEvent handler resets requestPending.
     */
    final void requestRegisteredFriends() {
        if (!requestPending) {
            requestPending = true;
            requestQueue.execute(requestDelegate.createRequest(RequestType.GET_REGISTERED_FRIENDS, null));
        }
    }

    /**
     * Set the current toolbar page.
     */
    @Override
    public final void setupToolbar() {
        pageController.setPage(1);
    }

    /**
     * Setup actionbar mode, visibility and title.
     */
    @Override
    public final void setupActionBar() {
        toolbarPresenter.setMode(toolbarFactory.createMode(ScreenMode.STANDALONE_MODE));

        toolbarPresenter.setVisibility(View.GONE);
        // onViewCreated sets friendsEnabled before it calls this, so the title matches the header
        // choice.
        toolbarPresenter.setTitle(friendsEnabled ?
                resources.getString(R.string.login_choose_registered_people_section_friends_text) :
                resources.getString(R.string.login_choose_registered_people_section_popular_text));
    }

    /**
     * Update button according to selected items count.
     */
    private void updateNextButton() {
        // Clamps the count to 0 or 1: with 0 selected, index 0 gives the first text and a disabled
        // button; with 4 selected, index 1 gives the second text and an enabled button. The string
        // array therefore needs at least two entries.
        int index = Math.min(1, selectedFriends.size());
        btNext.setText(resources.getStringArray(R.array.login_choose_registered_people_button_text)[index]);
        btNext.setEnabled(index > 0);
    }

    /**
     * Add scroll listener.
     */
    @Override
    public final void addScrollListener() {
        toolbarPresenter.setScrollListener(scrollListener);
    }

    @OnClick(R.id.bt_primary_action)
    protected final void onButtonNextClicked(View sourceView) {
        // clickGuard is keyed by the view id; when it allows the click, the screen marks the
        // session LOGGED and opens a screen chosen by the plan type.
        if (clickGuard.isAllowed(sourceView.getId())) {
            // contextRef is dereferenced without a check, so this assumes the view has not been
            // destroyed.
            analytics.track(contextRef.get(), AnalyticsEvent.ONBOARDING_FOLLOW_PEOPLE);
            userPreferences.setPreference(PreferenceKey.LOGGED);
            switch (planTypeProvider.getPlanType()) {
                case PLAN_INVITATION:
                    // Requires getInvitation to return a value for this plan type, since its
                    // fields are read directly.
                    Invitation invitation = planTypeProvider.getInvitation();
                    navigator.openScreen(Screen.OPEN_PLAN_DETAIL_FRAGMENT,
                            PlanDetailFragment.createInvitedArguments(
                                    invitation.getInvitationId(),
                                    invitation.getPlanId(),
                                    invitation.getUserId()));
                    break;
                case GIVEAWAY:
                    navigator.openScreen(Screen.OPEN_GIVEAWAY_FRAGMENT,
                            FeverBaseFragment.wrapArguments(
                                    PlanDetailFragment.createArguments(
                                            planTypeProvider.getGiveaway().getId())));
                    break;
                default:
                    // Any other plan type opens the calendar with empty arguments.
                    navigator.openScreen(Screen.OPEN_CALENDAR_FRAGMENT, Bundle.EMPTY);
                    break;
            }
        }
    }

    // region Data

    private void refreshAdapter() {
        // The adapter is attached on the first data so the empty view shows until then; later
        // calls only notify.
        if (lvRegisteredFriends.getAdapter() == null) {
            lvRegisteredFriends.setAdapter(adapter);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(final FriendsLoadedEvent event) {
        // Reset before the success check so that a failed load still lets onRefresh send a new
        // request.
        requestPending = false;
        if (event.isSuccess()) {
            // An empty successful result switches to the no-people text; the loop below then
            // leaves items empty.
            if (event.getFriends().isEmpty()) {
                emptyViewPresenter.showEmptyState(
                        resources.getString(R.string.empty_view_no_people_title_text),
                        resources.getString(R.string.empty_view_no_people_message_text),
                        resources.getString(R.string.empty_view_no_plans_button_text));
                emptyViewPresenter.setVisible(true);
            }
            // items is rebuilt, but selectedFriends is not cleared here, so entries from earlier
            // loads stay until setFollowState resyncs them.
            items.clear();

            FeedRequestFactory friend;
            for (final Iterator<FeedRequestFactory> iterator = event.getFriends().iterator();
                 iterator.hasNext(); ) {
                friend = iterator.next();
                // For example, three friends with one selected give three rows and one map entry,
                // which enables the next button.
                if (friend.isSelected()) {
                    selectedFriends.put(friend.getId(), friend);
                }
                items.add(new FriendItem(friend));
            }
            refreshAdapter();
            updateNextButton();
        }
    }

    @Override
    public void onEventMainThread(final FollowStatesEvent event) {
        // Unsuccessful follow-state events change nothing here.
        if (event.isSuccess()) {
            updateFollowStates(event.getFollowed(), event.getUnfollowed());
            refreshAdapter();
            updateNextButton();
        }
    }

    /**
     * Follows are applied before unfollows, so an id present in both lists ends up not followed.
     */
    private void updateFollowStates(List<Long> followed, List<Long> unfollowed) {
        for (Long follow : followed) {
            setFollowState(follow, true);
        }

        for (Long unfollow : unfollowed) {
            setFollowState(unfollow, false);
        }
    }

    /**
     * Scans every row: only rows whose getUserId equals friendId get the new follow flag, but
     * selectedFriends is resynced from isSelected for all rows, keyed by getId. Each call costs
     * one pass over items.
     */
    private void setFollowState(Long friendId, boolean following) {
        for (com.f.a.d.c_2 item : items) {
            FriendItem friendItem = (FriendItem) item;
            FeedRequestFactory friend = friendItem.getFriend();
            if (friend.getUserId().equals(friendId)) {
                friend.setFollowing(following);
            }
            if (!friend.isSelected()) {
                selectedFriends.remove(friend.getId());
            } else {
                selectedFriends.put(friend.getId(), friend);
            }
        }
    }

    @Override
    public void onEventMainThread(final FollowErrorEvent event) {
        // Shows a generic error toast, then applies the event's followed and unfollowed lists
        // without checking isSuccess.
        Toast.makeText(contextRef.get(), R.string.empty_view_generic_message_text, Toast.LENGTH_LONG).show();
        updateFollowStates(event.getFollowed(), event.getUnfollowed());
        refreshAdapter();
        updateNextButton();
    }

    @Override
    public void onEventMainThread(final UnfollowEvent event) {
        // Sends an unfollow for this single id through loginHelper and updates the local row and
        // selection immediately, without waiting for a response.
        List<Long> idList = new ArrayList<>();
        idList.add(event.getId());
        loginHelper.setFollowing(false, idList);
        setFollowState(event.getId(), false);
        refreshAdapter();
        updateNextButton();
    }

    @Override
    public void onEventMainThread(final FriendsErrorEvent event) {
        // Restores the generic empty text and makes the empty view visible.
        emptyViewPresenter.showEmptyState(resources.getString(R.string.empty_view_generic_title_text),
                resources.getString(R.string.empty_view_generic_message_text),
                resources.getString(R.string.empty_view_generic_button_text));
        emptyViewPresenter.setVisible(true);
    }

    // endregion
}
