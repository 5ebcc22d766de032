/*
 * Shows a paged activity feed in a list with pull-to-refresh, a load-more footer and an empty
 * view. loadPage sends a GET_FEED request through the data executor and marks a load as running.
 * initView points the executor's handler at the event bus, and replies come back as
 * FeedLoadedEvent or FeedErrorEvent on the main thread. A successful reply merges new items into
 * feedItems, up to 500, and moves currentPage to the reply's next page, where -1 means none are
 * left. canLoadMore combines these fields, and resetFeed, also reached through FeedResetEvent,
 * empties the list and goes back to page 1.
 */
package com.jalverex.fever.ui.controllers.feed;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.jalverex.fever.R;
import com.jalverex.fever.core.analytics.AnalyticsSource;
import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.events.FeedResetEvent;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.bus.StickyBus;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.data.context.ViewContextHolder;
import com.jalverex.fever.core.data.handlers.FeedAdapterSetup;
import com.jalverex.fever.core.networking.errors.events.FeedErrorEvent;
import com.jalverex.fever.core.networking.responses.events.FeedLoadedEvent;
import com.jalverex.fever.core.networking.delegates.RequestBuilder;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.delegates.RequestType;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.datamodel.entities.FeedAction;
import com.jalverex.fever.datamodel.entities.FeedItem;
import com.jalverex.fever.datamodel.entities.Plan;
import com.jalverex.fever.datamodel.users.FeedRequestFactory;
import com.jalverex.fever.datamodel.repositories.UserRepository;
import com.jalverex.fever.ui.Screen;
import com.jalverex.fever.ui.adapters.FeedScreen;
import com.jalverex.fever.ui.activities.ScreenMode;
import com.jalverex.fever.ui.controllers.common.ScreenModeController;
import com.jalverex.fever.ui.controllers.common.TabLifecycle;
import com.jalverex.fever.ui.controllers.common.ToolbarController;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.fragments.FragmentCallbacks;
import com.jalverex.fever.ui.fragments.PlanDetailFragment;
import com.jalverex.fever.ui.listeners.LoadMoreListener;
import com.jalverex.fever.ui.listeners.ScrollListener;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarView;
import com.jalverex.fever.ui.renderers.feed.FeedItemRenderer;
import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.ClickFilter;
import com.jalverex.fever.utils.DotsIndicatorFactory;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.FontProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedController implements FeedScreen, TabLifecycle, FragmentCallbacks, LoadMoreListener {
    @InjectView(R.id.v_empty_view)
    View emptyView;
    @InjectView(R.id.lv_data)
    ListView lvFeed;
    @InjectView(R.id.srl_layout)
    SwipeRefreshLayout srlLayout;

    /**
     * Built once in updateAdapter from feedItems. Every later update only calls
     * notifyDataSetChanged on it.
     */
    com.f.a.a.a_2 feedAdapter;
    /**
     * Never grows past 500 entries and holds no equal duplicates. A page 1 reply or resetFeed
     * clears it.
     */
    List<com.f.a.d.c_2> feedItems;

    final FeverFragmentManager navigator;
    final FontProvider fontProvider;
    final com.f.a.b.a_2 imageLoader;
    final DotsIndicatorFactory swipeRefreshHelper;
    final UserRepository repository;
    final AnalyticsTracker analytics;
    final AnimationUtils stringUtils;
    final ScreenModeController hostController;
    final NormalActionBarView toolbarPresenter;
    final ClickFilter clickGuard;
    final UserPreferences preferences;
    final StickyBus stickyBus;

    final DataExecutor networkProvider;
    final BusController eventBus;
    final RequestFactory requestManager;
    final Resources resources;
    final ToolbarController tabNavigator;

    LoadMorePresenter loadMorePresenter;

    EmptyViewPresenter emptyViewPresenter;

    /**
     * Next page to request. It starts at 1, takes each successful reply's next page, becomes -1
     * once no pages remain, and returns to 1 in resetFeed.
     */
    int currentPage = 1;

    /**
     * True from loadPage until a reply or error event arrives. canLoadMore answers false while it
     * is set.
     */
    boolean loadingInProgress = false;

    View footerView;

    //------------------[Constructor]------------------//

    public FeedController(com.f.a.b.a_2 imageLoader,
                          UserRepository repository,
                          DotsIndicatorFactory swipeRefreshHelper,
                          ScreenModeController hostController,
                          NormalActionBarView toolbarPresenter,
                          FeverFragmentManager navigator,
                          Resources resources,
                          FontProvider fontProvider,
                          AnimationUtils stringUtils,
                          ClickFilter clickGuard,
                          UserPreferences preferences,
                          AnalyticsTracker analytics,
                          DataExecutor networkProvider,
                          RequestFactory requestManager,
                          BusController eventBus,
                          ToolbarController tabNavigator,
                          StickyBus stickyBus,
                          LoadMorePresenter loadMorePresenter,
                          EmptyViewPresenter emptyViewPresenter) {
        this.imageLoader = imageLoader;
        this.repository = repository;
        this.swipeRefreshHelper = swipeRefreshHelper;
        this.hostController = hostController;
        this.toolbarPresenter = toolbarPresenter;
        this.navigator = navigator;
        this.resources = resources;
        this.fontProvider = fontProvider;
        this.stringUtils = stringUtils;
        this.clickGuard = clickGuard;
        this.preferences = preferences;
        this.analytics = analytics;
        this.networkProvider = networkProvider;
        this.requestManager = requestManager;
        this.eventBus = eventBus;
        this.tabNavigator = tabNavigator;
        this.stickyBus = stickyBus;
        this.loadMorePresenter = loadMorePresenter;
        this.emptyViewPresenter = emptyViewPresenter;
    }

    //---------------------[Section]-------------------//

    @Override
    public final void initView(View v) {
        // Both buses are registered before the views are bound, and onDestroy unregisters both.
        eventBus.register(this);
        stickyBus.register(this);
        selectSectionTab();
        setupToolbar();

        ButterKnife.inject(this, v);
        // The list must exist before updateAdapter builds the adapter from it below.
        feedItems = new ArrayList<>();

        footerView = LayoutInflater.from(v.getContext()).inflate(R.layout.component_load_more_spinner, null);

        lvFeed.setEmptyView(emptyView);
        // Added before updateAdapter sets the adapter, because ListView on older platform versions
        // accepts footers only before an adapter is set.
        lvFeed.addFooterView(footerView);
        lvFeed.setDividerHeight(resources.getDimensionPixelSize(R.dimen.feed_separator_height));

        emptyViewPresenter.attachView(emptyView);
        emptyViewPresenter.setTexts(resources.getString(R.string.empty_view_nothing_to_do_here_title_text),
                resources.getString(R.string.empty_view_nothing_to_do_here_message_text),
                resources.getString(R.string.empty_view_no_plans_button_text));

        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.button_height)));

        loadMorePresenter.attachView(footerView);

        loadMorePresenter.setButtonText(resources.getString(R.string.empty_view_generic_button_text));

        updateAdapter();
        lvFeed.setOnScrollListener(new ScrollListener(this, 2));

        emptyViewPresenter.setButtonListener(new AttendeesTagClickListener(this));
        loadMorePresenter.setButtonListener(new LlAttendeesClickListener(this));

        swipeRefreshHelper.setUpRefreshLayout(srlLayout);
        srlLayout.setOnRefreshListener(new RefreshListener(this));

        // Replies from networkProvider go to FeedAdapterSetup, which receives the same event bus
        // this controller registered on above.
        networkProvider.setHandler(new FeedAdapterSetup(eventBus, new FLog(com.c.a.d.a()), new ViewContextHolder(v.getContext())));
    }

    @Override
    public final void selectSectionTab() {
        tabNavigator.selectTab(0);
    }

    @Override
    public final void setupToolbar() {
        toolbarPresenter.attachView(hostController.applyMode(ScreenMode.NORMAL_MODE));
        toolbarPresenter.show();
        toolbarPresenter.setTitle(resources, R.string.main_section_home_text, R.string.main_tab_home_text, preferences);
    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onDestroy() {
        eventBus.unregister(this);
        stickyBus.unregister(this);
    }

    @Override
    public final void onResume() {
        selectSectionTab();
        setupToolbar();

        // Reloads only while still on page 1, as after construction or resetFeed. Once later pages
        // are loaded, or currentPage is -1, resuming keeps the list as it is.
        if (currentPage == 1) {
            loadCurrentPage();
        }
    }

    //---------------------[Load Feed]-------------------//

    @Override
    public final void stopRefreshing() {
        srlLayout.a();
    }

    @Override
    public final void loadFirstPageIfEmpty() {
        // Requests currentPage, which is 1 unless earlier replies have moved it on.
        if (feedAdapter.isEmpty()) {
            loadPage(currentPage);
        }
    }

    @Override
    public final void loadPage(int page) {
        // Set before sending so canLoadMore rejects further requests until the reply arrives. The
        // page goes out as one string parameter; for example, page 3 is sent as "3".
        loadingInProgress = true;
        networkProvider.execute(requestManager.create(RequestType.GET_FEED,
                RequestBuilder.create().withParams(new String[]{Integer.toString(page)}).build()));
    }

    @Override
    public final void loadCurrentPage() {
        loadPage(currentPage);
    }

    @Override
    public final boolean canLoadMore() {
        // Not loading, page 4 and 120 items gives true. Page -1 or a running load gives false. 500
        // items gives false even when idle.
        final boolean notLoading = !loadingInProgress && currentPage != -1;
        final boolean overLimit = feedItems.size() >= 500;

        if (!notLoading) {
            srlLayout.a();
        }

        return notLoading && !overLimit;
    }

    //---------------------[Adapter]------------------//

    private void updateAdapter() {
        // The first call builds the adapter and sets it. Later calls put it back if the list has
        // no adapter, then notify it that the items changed.
        if (feedAdapter == null) {
            feedAdapter = new com.f.a.a.a_2(new com.f.a.c.a_2(feedItems), imageLoader, eventBus, FeedItemRenderer.INSTANCE);
            lvFeed.setAdapter(feedAdapter);
        } else {
            if (lvFeed.getAdapter() == null) {
                lvFeed.setAdapter(feedAdapter);
            }

            feedAdapter.notifyDataSetChanged();
        }
    }

    //------------------[Network Events]-------------------//

    @Override
    public void onEventMainThread(FeedLoadedEvent e) {
        // Failed replies skip straight to the shared tail below.
        if (e.isSuccess()) {
            // An empty reply on any page shows the empty view. Its texts depend on whether the
            // current user's record reports friends; a missing record or zero friends gives the
            // no-friends texts.
            if (e.getItems().isEmpty()) {
                final FeedRequestFactory rf = (FeedRequestFactory) repository.getById(preferences.getUserId());
                emptyViewPresenter.setVisible(true);
                if (rf != null && rf.getFriendsCount() > 0) {
                    emptyViewPresenter.setTexts(resources.getString(R.string.empty_view_no_feed_no_activity_title_text),
                            resources.getString(R.string.empty_view_no_feed_no_activity_message_text),
                            resources.getString(R.string.empty_view_no_feed_no_activity_button_text));
                    emptyViewPresenter.setButtonListener(new AttendeeClickListener(this));
                } else {
                    emptyViewPresenter.setTexts(resources.getString(R.string.empty_view_no_feed_no_friends_title_text),
                            resources.getString(R.string.empty_view_no_feed_no_friends_message_text),
                            resources.getString(R.string.empty_view_no_feed_no_friends_button_text));
                    emptyViewPresenter.setButtonListener(new AttendeeSlotClickListener(this));
                }
                loadMorePresenter.setButtonText(resources.getString(R.string.empty_view_no_plans_button_text));
                loadMorePresenter.setVisible(true);
            }

            // A page 1 reply replaces the list, and the footer is put back if an earlier reply
            // removed it.
            if (currentPage == 1) {
                feedItems.clear();
                if (lvFeed.getFooterViewsCount() == 0) {
                    lvFeed.addFooterView(footerView);
                }
            }

            // Skips items already present, compared by equals, and stops at 500. For example, with
            // 498 stored and five new items, two are added and the loop ends.
            for (FeedItem item : e.getItems()) {
                if (!feedItems.contains(item)) {
                    if (feedItems.size() < 500) {
                        feedItems.add(item);
                    } else {
                        break;
                    }
                }
            }

            if (feedItems.size() >= 500) {
                lvFeed.removeFooterView(footerView);
            }

            // A next page of -1 means no pages remain. canLoadMore then answers false, and the
            // footer is dropped.
            currentPage = e.getNextPage();

            if (currentPage == -1)
                lvFeed.removeFooterView(footerView);

            loadingInProgress = false;

            updateAdapter();
        }

        // Runs for failed responses too, so the spinner always stops and loadingInProgress is
        // cleared when isSuccess is false.
        loadingInProgress = false;
        srlLayout.a();
    }


    @Override
    public void onEventMainThread(FeedErrorEvent e) {
        // currentPage is left unchanged, so a later load asks for the same page again.
        loadingInProgress = false;
        emptyViewPresenter.setTexts(resources.getString(R.string.empty_view_generic_title_text),
                resources.getString(R.string.empty_view_generic_message_text),
                resources.getString(R.string.empty_view_generic_button_text));
        emptyViewPresenter.setVisible(true);
        emptyViewPresenter.setButtonListener(new AttendeeSecondClickListener(this));
        loadMorePresenter.setButtonText(resources.getString(R.string.empty_view_generic_button_text));
        loadMorePresenter.setVisible(true);
        srlLayout.a();
    }

    @Override
    public final void scrollToTop() {
        lvFeed.smoothScrollToPosition(0);
    }

    @Override
    public final void resetFeed() {
        // The null checks cover a reset that arrives before initView has created the list and
        // adapter.
        if (feedItems != null) {
            feedItems.clear();
        }
        if (feedAdapter != null) {
            feedAdapter.notifyDataSetChanged();
        }
        emptyViewPresenter.setVisible(false);
        loadMorePresenter.setVisible(false);
        // The next onResume then reloads page 1.
        currentPage = 1;
    }

    //------------------[User Events]------------------//

    @OnItemClick(R.id.lv_data)
    public final void onFeedItemClicked(View v, int position) {
        // Rejects header rows and the footer row. For example, with no headers and 10 items,
        // positions 0 to 9 open a plan and position 10 does nothing.
        if (clickGuard.isAllowed(v.getId())
                && position >= lvFeed.getHeaderViewsCount() && position < feedAdapter.getCount() + lvFeed.getHeaderViewsCount()) {
            final FeedItem item = (FeedItem) feedAdapter.b(position);
            final Plan plan = item.getPlan();

            analytics.trackPlanClick(plan, AnalyticsSource.ACTIVITY);

            // Open giveaways go to the giveaway screen with only the plan id. Other plans open the
            // detail screen, which also gets the prescriber, action and message.
            if (plan.isGiveaway() && plan.isGiveawayOpen()) {
                navigator.open(Screen.OPEN_GIVEAWAY_FRAGMENT, PlanDetailFragment.createArguments(plan.getId()));
            } else {
                // getAction is used as an index into FeedAction's declared constants, so it must
                // lie between 0 and their count minus one.
                final Bundle args = PlanDetailFragment.createPrescriberArguments(item.getPlan().getId(), item.getPrescriber().getId(),
                        FeedAction.values()[item.getAction()], item.getMessage());
                navigator.open(Screen.OPEN_PLAN_DETAIL_FRAGMENT, args);
            }
        }
    }

    /**
     * Lets any poster on the event bus clear the feed and return it to page 1, the same as a
     * direct resetFeed call.
     */
    public void onEventMainThread(FeedResetEvent e) {
        resetFeed();
    }
}
