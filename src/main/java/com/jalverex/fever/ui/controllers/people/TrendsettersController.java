/*
 * Shows trendsetters in a ListView whose header holds three LandingView slots for the first three
 * users; every later user goes into overflowUsers, the list the adapter is built on. loadPage
 * sends a GET_TRENDSETTERS request for 20 users per page through the DataExecutor. The outcome
 * returns as bus events handled on the main thread, which fill the two lists, advance page and
 * rebind. Follow events update the followed flag on the cached users and rebind both parts.
 * onViewCreated must run before loadIfEmpty or any event handler, because it injects the views and
 * creates the adapter.
 */
package com.jalverex.fever.ui.controllers.people;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalverex.fever.R;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.bus.StickyBus;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.events.FeedResetEvent;
import com.jalverex.fever.core.events.UserUnfollowedEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.requests.events.FollowUsersEvent;
import com.jalverex.fever.core.networking.requests.events.RequestErrorEvent;
import com.jalverex.fever.core.networking.responses.users.FollowUsersResponse;
import com.jalverex.fever.core.networking.responses.users.TrendsettersResponse;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.datamodel.users.TrendsetterItem;
import com.jalverex.fever.datamodel.users.TrendsetterUser;
import com.jalverex.fever.ui.controllers.common.TrendsettersEventsListener;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.LandingView;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.ui.screens.FeedScreen;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DeviceInfo;
import com.jalverex.fever.utils.FontProvider;
import com.g.b.ag;
import com.g.b.bg;

import java.util.ArrayList;
import java.util.List;

public class TrendsettersController implements FeedScreen, TrendsettersEventsListener, FragmentCallbacks, LoadMoreListener {
    /**
     * This only empties the lists and resets page; it requests nothing, so a later onResume can
     * fetch page 1 again.
     */
    public void onEventMainThread(FeedResetEvent event) {
        resetList();
    }

    @InjectView(R.id.lv_trendsetters) ListView lvTrendsetters;
    @InjectView(R.id.v_empty_view) View emptyView;

    com.f.a.a.a_2 adapter;

    final LandingView trendsetterOne;
    final LandingView trendsetterTwo;
    final LandingView trendsetterThree;

    boolean loading;
    /**
     * Backs the adapter created in updateAdapter. It only receives TrendsetterItem entries, which
     * setFollowState relies on when casting.
     */
    List<com.f.a.d.c_2> overflowUsers = new ArrayList<>();
    /**
     * Holds at most three users, the ones bound to the header slots; the response handler sends
     * every user past the third to overflowUsers.
     */
    List<TrendsetterUser> topUsers= new ArrayList<>();
    /**
     * Next page to request, starting at 1. Each successful response replaces it with its next
     * page, and -1 marks that the last page was received.
     */
    int page = 1;
    View headerView;
    View footerView;
    int halfWidth;

    final com.f.a.b.a_2 imageLoader;
    final EmptyViewPresenter emptyPresenter;
    final LoadMorePresenter loadMorePresenter;
    final BusController bus;
    final StickyBus secondaryBus;
    final ClickFilter userHelper;
    final FeverFragmentManager navigator;
    final RequestFactory requestDelegate;
    final Resources resources;
    final DataExecutor userProvider;
    final DeviceInfo screenInfo;
    final FontProvider loadingHelper;
    final UserPreferences preferences;
    final bg currentUser;
    final ag tracker;

    public TrendsettersController(final ag tracker, EmptyViewPresenter emptyPresenter, LoadMorePresenter loadMorePresenter,
                                  com.f.a.b.a_2 imageLoader, BusController bus, ClickFilter userHelper,
                                  FeverFragmentManager navigator, RequestFactory requestDelegate, Resources resources,
                                  DataExecutor userProvider, DeviceInfo screenInfo, FontProvider loadingHelper,
                                  UserPreferences preferences, LandingView trendsetterOne,
                                  LandingView trendsetterTwo, LandingView trendsetterThree, StickyBus secondaryBus, bg currentUser) {
        this.tracker = tracker;
        this.emptyPresenter = emptyPresenter;
        this.loadMorePresenter = loadMorePresenter;
        this.imageLoader = imageLoader;
        this.bus = bus;
        this.userHelper = userHelper;
        this.navigator = navigator;
        this.requestDelegate = requestDelegate;
        this.resources = resources;
        this.userProvider = userProvider;
        this.screenInfo = screenInfo;
        this.loadingHelper = loadingHelper;
        this.preferences = preferences;
        this.trendsetterOne = trendsetterOne;
        this.trendsetterTwo = trendsetterTwo;
        this.trendsetterThree = trendsetterThree;
        this.secondaryBus = secondaryBus;
        this.currentUser = currentUser;
    }

    @Override
    public final void onViewCreated(final View view) {
        // Both buses are registered here and onStop undoes both, while onResume and onPause only
        // toggle bus, so secondaryBus events keep arriving while paused.
        bus.register(this);
        secondaryBus.register(this);

        ButterKnife.inject(this, view);

        final LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Header and footer are inflated with the list as parent for layout params but are not
        // attached. Both are added before updateAdapter sets the adapter, which platforms before
        // KitKat require.
        headerView = inflater.inflate(R.layout.listheader_trendsetters, lvTrendsetters, false);
        footerView = inflater.inflate(R.layout.component_load_more_spinner, lvTrendsetters, false);

        halfWidth = screenInfo.getScreenSize().x / 2;

        trendsetterOne.bind(ButterKnife.findById(headerView, R.id.v_trendsetter_one));
        trendsetterTwo.bind(ButterKnife.findById(headerView, R.id.v_trendsetter_two));
        trendsetterThree.bind(ButterKnife.findById(headerView, R.id.v_trendsetter_three));

        lvTrendsetters.addHeaderView(headerView);
        lvTrendsetters.addFooterView(footerView);
        // List children need AbsListView.LayoutParams; the footer gets full width and the
        // button_height dimension as its height.
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.button_height)));

        loadMorePresenter.bindViews(footerView);

        lvTrendsetters.setEmptyView(emptyView);

        emptyPresenter.bindViews(emptyView);

        // Binds whatever users are already held, so a recreated view shows the lists kept from
        // before. On a first call both lists are empty and bindTopUsers binds nothing.
        bindTopUsers();
        updateAdapter();
        // 6 is the visible threshold handed to the ScrollListener.
        lvTrendsetters.setOnScrollListener(new ScrollListener(this, 6));

        // One listener serves both retry buttons, the full-screen empty view and the load-more
        // footer.
        final AttendeesTagClickListener clickListener = new AttendeesTagClickListener(this);
        emptyPresenter.setRetryListener(clickListener);
        loadMorePresenter.setRetryListener(clickListener);
    }

    @Override
    public final void onStop() {
        bus.unregister(this);
        secondaryBus.unregister(this);
    }

    /**
     * Call only after onViewCreated, because adapter is null until updateAdapter creates it there.
     */
    @Override
    public final void loadIfEmpty() {
        if (adapter.getCount() == 0) {
            loadPage(page);
        }
    }

    /**
     * Loads the stored page on resume, unless a request is still in flight or the last page was
     * reached.
     */
    @Override
    public final void onResume() {
        bus.register(this);
        if (canLoadMore()) {
            loadNextPage();
        }
    }

    @Override
    public final void onPause() {
        bus.unregister(this);
        // A reply that arrives while paused is lost, so resume may ask for the page again.
        loading = false;
    }

    @Override
    public final void onEnter() {
        // Nothing to do here
    }

    @Override
    public final void onExit() {
        // Nothing to do here
    }

    @Override
    public final void onRefreshState() {
        // Nothing to do here
    }

    /**
     * The parameter shadows the field: this sends the request but leaves page alone, and page
     * changes only when a TrendsettersResponse arrives. Example: page 2 is sent as paginate("2",
     * "20").
     */
    @Override
    public final void loadPage(final int page) {
        loading = true;
        userProvider.execute(requestDelegate.create(RequestType.GET_TRENDSETTERS, RequestBuilder.newBuilder()
                .paginate(Integer.toString(page), Integer.toString(20)).build()));
    }

    @Override
    public final void loadNextPage() {
        loadPage(page);
    }

    /**
     * Returns false while a request is in flight and once page has become -1 after the last page;
     * it also returns false for 0.
     */
    @Override
    public final boolean canLoadMore() {
        return !loading && page > 0;
    }

    /**
     * The first call builds the adapter over overflowUsers, and later calls only notify it of
     * changes. setAdapter runs only while the list has no adapter, so repeated calls don't set it
     * again.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new com.f.a.a.a_2(new com.f.a.c.a_2(overflowUsers), imageLoader, bus, FeedItemRenderer.DEFAULT);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (lvTrendsetters.getAdapter() == null) {
            lvTrendsetters.setAdapter(adapter);
        }
    }

    private void bindTopUsers() {
        // Falls through so that every loaded top trendsetter gets bound
        switch (topUsers.size()) {
            case 3:
                trendsetterThree.setUser(topUsers.get(2), currentUser);
            case 2:
                trendsetterTwo.setUser(topUsers.get(1), currentUser);
            case 1:
                trendsetterOne.setUser(topUsers.get(0), currentUser);
        }
    }

    /**
     * Scans both lists and updates every user whose id matches. The casts hold because topUsers
     * only holds TrendsetterUser and overflowUsers only receives TrendsetterItem entries.
     */
    private void setFollowState(final Long userId, final boolean userFollowed) {
        for (final com.f.a.d.c_2 user : topUsers) {
            applyFollowState(userId, ((TrendsetterUser) user).getUser(), userFollowed);
        }

        for (final com.f.a.d.c_2 user : overflowUsers) {
            applyFollowState(userId, ((TrendsetterItem) user).getUser(), userFollowed);
        }
    }

    private static void applyFollowState(final Long userId, final FeedRequestFactory feedUser, final boolean userFollowed) {
        if (feedUser.getId().equals(userId)) {
            feedUser.setFollowed(userFollowed);
        }
    }

    @Override
    public final void scrollToTop() {
        lvTrendsetters.smoothScrollToPosition(0);
    }

    @Override
    public void onEventMainThread(final TrendsettersResponse event) {
        // Cleared first, even for an unsuccessful response, so canLoadMore can allow the next
        // request.
        loading = false;

        // Only a successful response changes the lists or page; after a failure, page still names
        // the page that failed, so the next request asks for it again.
        if (event.isSuccessful()) {
            if (event.getItems().isEmpty()) {
                emptyPresenter.showEmptyState(resources.getString(R.string.empty_view_no_trendsetters_title_text),
                        resources.getString(R.string.empty_view_no_trendsetters_message_text),
                        resources.getString(R.string.empty_view_no_plans_button_text));
                emptyPresenter.setContentVisible(true);
            }

            // Example: a first page of 20 puts users 1 to 3 into topUsers and the other 17 into
            // overflowUsers; every user on later pages goes to overflowUsers.
            for (final FeedRequestFactory user : event.getItems()) {
                if (topUsers.size() >= 3) {
                    final TrendsetterItem trendsetterItem = new TrendsetterItem(user);
                    overflowUsers.add(trendsetterItem);
                } else {
                    final TrendsetterUser trendsetterUser = new TrendsetterUser(user);
                    topUsers.add(trendsetterUser);
                }
            }

            page = event.getNextPage();

            // -1 means there is no next page, so the load-more footer is dropped.
            if (page == -1) {
                lvTrendsetters.removeFooterView(footerView);
            }

            bindTopUsers();
            updateAdapter();
        }
    }

    @Override
    public void onEventMainThread(final RequestErrorEvent event) {
        loading = false;

        // With no overflow users, the error shows in the full-screen empty view; otherwise the
        // footer becomes a retry row below the loaded users. Example: after one page of 20,
        // overflowUsers holds 17, so the footer retry is used.
        if (overflowUsers.isEmpty()) {
            emptyPresenter.setContentVisible(true);
            emptyPresenter.showEmptyState(resources.getString(R.string.empty_view_generic_title_text),
                    resources.getString(R.string.empty_view_generic_message_text),
                    resources.getString(R.string.empty_view_generic_button_text));
        } else {
            loadMorePresenter.setContentVisible(true);
            loadMorePresenter.setRetryText(resources.getString(R.string.empty_view_generic_button_text));
        }
    }

    /**
     * Handled the same way as FollowUsersEvent: apply the id lists to the cached users, then
     * rebind the header slots and refresh the adapter.
     */
    @Override
    public void onEventMainThread(final FollowUsersResponse event) {
        applyFollowChanges(event.getFollowedIds(), event.getUnfollowedIds());

        bindAllUsers();
        updateAdapter();
    }

    private void bindAllUsers() {
        // Fewer than three top trendsetters may be loaded
        if (topUsers.size() > 0) bindUser(trendsetterOne, topUsers.get(0));
        if (topUsers.size() > 1) bindUser(trendsetterTwo, topUsers.get(1));
        if (topUsers.size() > 2) bindUser(trendsetterThree, topUsers.get(2));
    }

    private void bindUser(final LandingView landingView, final TrendsetterUser feedUser) {
        landingView.setUser(feedUser, currentUser);
    }

    @Override
    public void onEventMainThread(final FollowUsersEvent event) {
        applyFollowChanges(event.getFollowedIds(), event.getUnfollowedIds());

        bindAllUsers();
        updateAdapter();
    }

    @Override
    public void onEventMainThread(final UserUnfollowedEvent event) {
        // Long.valueOf gives the same Long type that the other follow paths pass to setFollowState
        // for the equals comparison.
        setFollowState(Long.valueOf(event.getUserId()), false);

        bindAllUsers();
        updateAdapter();
    }

    /**
     * Follows are applied before unfollows, so an id that appears in both lists ends up
     * unfollowed. Each id rescans both user lists.
     */
    private void applyFollowChanges(List<Long> usersFollowed, List<Long> usersUnfollowed) {
        for (final Long userId : usersFollowed) {
            setFollowState(userId, true);
        }

        for (final Long userId : usersUnfollowed) {
            setFollowState(userId, false);
        }
    }

    /**
     * Neither loading nor the header slots are touched here. The slots keep their last users until
     * bindTopUsers runs with a refilled topUsers, and page 1 is only fetched by a later request.
     */
    @Override
    public final void resetList() {
        overflowUsers.clear();
        topUsers.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        page = 1;
        // Hides both the empty view and the footer retry row, which earlier error or empty replies
        // may have shown.
        emptyPresenter.setContentVisible(false);
        loadMorePresenter.setContentVisible(false);
    }

}
